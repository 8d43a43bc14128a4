/*
 * Runs the door-to-door waste recovery booking form: the user picks an address, a date and time,
 * waste tags and up to three photos, then submits. On setup the photo strip and tag grid are
 * built, and the first page of saved addresses is fetched to preselect a default. Address and time
 * choices arrive as EventBus events and are kept in fields that the start button's checks read.
 * Submission uploads the photos through QiniuUtil first and only then posts the booking with the
 * returned image string, opening the status screen and clearing the form on success.
 */
package com.galnevan.ui.wasteRecovery.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.api.AddressApi;
import com.galnevan.api.ApiConfig;
import com.galnevan.api.BookingApi;
import com.galnevan.api.vo.UserAddressInfo;
import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.base.BaseFragment;
import com.galnevan.common.util.PermissionCheckerUtil;
import com.galnevan.common.util.QiniuUtil;
import com.galnevan.common.util.ShowUtil;
import com.galnevan.common.view.WrapperGridLayoutManager;
import com.galnevan.common.widget.CameraProtectActivity;
import com.galnevan.event.OrderAddressSelectEvent;
import com.galnevan.event.OrderDateSelectEvent;
import com.galnevan.ui.adapter.recycleViewAdapter.TagSelectAdapter;
import com.galnevan.ui.booking.Adapter.BookingPhotoRecyclerAdapter;
import com.galnevan.ui.booking.BookingStatusActivity;
import com.galnevan.ui.dialog.AddressManagerDialog;
import com.galnevan.ui.dialog.CommonDialog;
import com.galnevan.ui.dialog.SendMissionSelectDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class DoorToDoorRecoveryFragment extends BaseFragment {
    /**
     * Cached by getInstance and cleared in onDestroyView, so the next getInstance call after a
     * destroyed view builds a new fragment.
     */
    private static DoorToDoorRecoveryFragment instance;
    @BindView(R.id.tagRecyclerView)
    RecyclerView tagRecyclerView;
    /**
     * Seven tag labels for the four-column tag grid, laid out as one full row of four and a second
     * row of three; the initializer block fills the list once, when the class loads.
     */
    private static final ArrayList<String> flowList = new ArrayList<String>() {
        {
            add("纸类");
            add("金属");
            add("电器");
            add("玻璃");
            add("布料");
            add("其他");
            add("农膜");
        }
    };

    @BindView(R.id.dtdAddressText)
    TextView dtdAddressText;
    @BindView(R.id.dtdAddressImg)
    ImageView dtdAddressImg;
    @BindView(R.id.dtdAddressLayout)
    LinearLayout dtdAddressLayout;
    @BindView(R.id.dtdTimeText)
    TextView dtdTimeText;
    @BindView(R.id.dtdTimeImg)
    ImageView dtdTimeImg;
    @BindView(R.id.dtdTimeLayout)
    LinearLayout dtdTimeLayout;
    @BindView(R.id.textView13)
    TextView textView13;
    @BindView(R.id.orderPhotoRecyclerView)
    RecyclerView orderPhotoRecyclerView;
    @BindView(R.id.dtdPhoneText)
    TextView dtdPhoneText;
    @BindView(R.id.dtdPhoneLayout)
    LinearLayout dtdPhoneLayout;
    @BindView(R.id.orderStartBtn)
    Button orderStartBtn;
    /**
     * Photo paths in order, where a trailing null is the add-photo cell; it is present while fewer
     * than three photos are held.
     */
    private ArrayList<String> imgList;
    private BookingPhotoRecyclerAdapter mBookingPhotoRecyclerAdapter;
    private TagSelectAdapter tagSelectAdapter;
    private SendMissionSelectDialog orderDateSelectDialog;
    /**
     * Latest time choice from receiveOrderTimeSelectEvent; while it is null, submission stops with
     * a toast.
     */
    private OrderDateSelectEvent orderDateSelectEvent;
    /**
     * Address used for the booking, set either by receiveOrderAddressSelectEvent or by the default
     * pick in getAddressList.
     */
    private OrderAddressSelectEvent addressSelect;
    private AddressManagerDialog addressManagerDialog;

    /**
     * Returns the cached fragment, creating it on the first call or after onDestroyView has
     * cleared it.
     */
    public static DoorToDoorRecoveryFragment getInstance() {
        if (instance == null) {
            instance = new DoorToDoorRecoveryFragment();
        }
        return instance;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        instance = null;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_door_to_door_recovery;
    }

    @Override
    protected void initMView() {
        initPhotoListView();

        // Fetches page 1 of the saved addresses, three per page, to preselect a default address.
        getAddressList(1);
    }

    private void initPhotoListView() {
        imgList = new ArrayList<>();
        // Starting with a single null makes the strip show only the add-photo cell.
        imgList.add(null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        orderPhotoRecyclerView.setLayoutManager(manager);
        mBookingPhotoRecyclerAdapter = new BookingPhotoRecyclerAdapter(mContext, imgList);
        // Adds spacing of 30 between photo cells.
        orderPhotoRecyclerView.addItemDecoration(mBookingPhotoRecyclerAdapter.getSpaceItemDecoration(30));
        orderPhotoRecyclerView.setAdapter(mBookingPhotoRecyclerAdapter);
        mBookingPhotoRecyclerAdapter.addPictureListener(new BookingPhotoRecyclerAdapter.PictureListener() {
            @Override
            public void getPhotos() {
                // Without camera permission the tap does nothing here; the current list goes along
                // as the imgList extra, and request code 202 routes the result to
                // onActivityResult.
                if (PermissionCheckerUtil.checkCamera(getActivity())) {
                    Intent intent = new Intent(mContext, CameraProtectActivity.class);
                    intent.putStringArrayListExtra("imgList", imgList);
                    startActivityForResult(intent, 202);
                }
            }

            @Override
            public void changView() {
            }

            @Override
            public void onClose(String path) {
            }
        });


        // The adapter keeps the tag selection that getTagSelectStr later reads at submission.
        WrapperGridLayoutManager gridManager = new WrapperGridLayoutManager(getActivity(), 4);
        tagRecyclerView.setLayoutManager(gridManager);
        tagSelectAdapter = new TagSelectAdapter(mContext, flowList);
        tagRecyclerView.setAdapter(tagSelectAdapter);
    }

    private void notifyGridViewAdapter() {
        // Guarded because the adapter only exists after initPhotoListView has run.
        if (mBookingPhotoRecyclerAdapter != null) {
            mBookingPhotoRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.dtdAddressLayout, R.id.dtdTimeLayout, R.id.orderStartBtn, R.id.dtdPhoneLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dtdAddressLayout:
                // Each dialog is built on the first tap and reused on later taps.
                if (addressManagerDialog == null) {
                    addressManagerDialog = new AddressManagerDialog(mContext);
                }
                addressManagerDialog.show();

                break;
            case R.id.dtdTimeLayout:
                if (orderDateSelectDialog == null) {
                    orderDateSelectDialog = new SendMissionSelectDialog(mContext);
                }
                orderDateSelectDialog.show();
                break;
            case R.id.dtdPhoneLayout:
                new CommonDialog(mContext, false, false).setContentStr("0000-00000000").setBtnConfirm("呼叫").setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call itself.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + "0000-00000000");
                        intent.setData(data);
                        startActivity(intent);
                    }
                }).show();
                break;
            case R.id.orderStartBtn:
                // Checks run in the order address, date, contact name, photo, tags; the first one
                // that fails shows a toast and stops the submission.
                if (addressSelect == null || addressSelect.address == null) {
                    ShowUtil.showToast("请选择预约地址!");
                    return;
                }

                if (orderDateSelectEvent == null) {
                    ShowUtil.showToast("请选择预约日期!");
                    return;
                }

                UserAddressInfo.userAddress address = addressSelect.address;

                if (TextUtils.isEmpty(address.getContacter())) {
                    showCustomToast("发布人不能为空！");
                    return;
                }
                // Blocks only when the placeholder is the sole entry: [null] fails, [p1, null]
                // passes, and three photos with no placeholder pass as well.
                if (imgList != null && imgList.contains(null) && imgList.size() < 2) {
                    showCustomToast("请拍摄上传废品照片！");
                    return;
                }

                String tagSelectStr = tagSelectAdapter.getTagSelectStr();
                if (TextUtils.isEmpty(tagSelectStr)) {
                    showCustomToast("请选择废品标签！");
                    return;
                }

                // The joined tag string goes in as the description argument.
                SimpleBooking(address.getContacter(), orderDateSelectEvent.dateStr, orderDateSelectEvent.timeStr, address.getAddress(), address.getContacttel(), tagSelectStr);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 202:
                if (resultCode == Activity.RESULT_OK) {
                    // The new path fills the placeholder slot, and a new placeholder is appended
                    // while there are fewer than three entries: [null] becomes [p1, null], then
                    // [p1, p2, null], then [p1, p2, p3] with no further slot. The size-0 branch
                    // rebuilds [path, null] when the list is empty.
                    if (imgList.size() == 0) {
                        imgList.add(intent.getStringExtra("image_path"));
                        imgList.add(null);
                    } else {
                        imgList.set(imgList.size() - 1, intent.getStringExtra("image_path"));
                        if (imgList.size() < 3) {
                            imgList.add(null);
                        }
                    }
                    notifyGridViewAdapter();
                }
                break;
            case 203: //地址选择
                // The extra is checked for presence and for null before the cast to
                // UserAddressInfo.userAddress.
                if (intent != null && intent.hasExtra("checkaddress") && intent.getSerializableExtra("checkaddress") != null) {
                    UserAddressInfo.userAddress userAddress = (UserAddressInfo.userAddress) intent.getSerializableExtra("checkaddress");
                    userAddress.getSortField();
                }
                break;
        }
    }

    // 订单时间 选择
    @Subscribe
    public void receiveOrderTimeSelectEvent(OrderDateSelectEvent orderDateSelectEvent) {
        // The event is kept whole: submission sends dateStr and timeStr, while the label shows the
        // ForShow strings separated by three spaces.
        this.orderDateSelectEvent = orderDateSelectEvent;
        dtdTimeText.setText(String.format("%s   %s", this.orderDateSelectEvent.dateStrForShow, this.orderDateSelectEvent.timeStrForShow));
    }


    // 订单地址 选择
    @Subscribe
    public void receiveOrderAddressSelectEvent(OrderAddressSelectEvent addressSelect) {
        // Replaces any address that getAddressList preselected.
        this.addressSelect = addressSelect;
        if (this.addressSelect != null) {
            dtdAddressText.setText(this.addressSelect.address.getAddress());
        }
    }

    private void getAddressList(int page) {
        // The start button stays disabled until the request answers, either way, so a booking
        // cannot begin before a default address could be picked.
        orderStartBtn.setEnabled(false);
        AddressApi.get().AddressList(mContext, page, 3, new ApiConfig.ApiRequestListener<UserAddressInfo>() {
            @Override
            public void onSuccess(String code, UserAddressInfo data) {
                // Returns before touching any view when isDestoryView is set; in that case the
                // button is left disabled.
                if (isDestoryView) {
                    return;
                }
                orderStartBtn.setEnabled(true);
                if (!"0".equals(code)) {
                    List<UserAddressInfo.userAddress> lst = data.getList();
                    if (lst != null && !lst.isEmpty()) {
                        // The first address becomes the default only when none is held yet, and
                        // then any entry with sortField 1 replaces it, with the last such entry
                        // winning. For example, with [A(0), B(1), C(0)] and nothing chosen, A is
                        // set and then B. This replacement also applies to an address already
                        // chosen through the event.
                        for (UserAddressInfo.userAddress info : lst) {
                            if (addressSelect == null) {
                                addressSelect = new OrderAddressSelectEvent();
                                addressSelect.address = info;
                            }
                            if (info.getSortField() == 1) {
                                addressSelect.address = info;
                            }
                        }

                        if (addressSelect != null && addressSelect.address != null) {
                            dtdAddressText.setText(addressSelect.address.getAddress());
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (isDestoryView) {
                    return;
                }
                // The button is re-enabled on failure too, so the user can still choose an address
                // by hand.
                orderStartBtn.setEnabled(true);
                showCustomToast(errMsg);
            }
        });

    }

    /**
     * 上门回收（简单预约）
     *
     * @param body_rangeDate   预约开始日期
     * @param body_rangeTime   预约时间
     * @param body_address     预约地址
     * @param body_description 描述
     * @param body_mobile      预约电话
     * @param body_publisher   预约人
     */
    private void SimpleBooking(final String body_publisher, final String body_rangeDate, final String body_rangeTime,
                               final String body_address, final String body_mobile, final String body_description) {
        // The loading dialog is dismissed on every completion path below, except when
        // isDestoryView stops a callback early.
        showLoadingDialog("请稍后！");
        // Only a copy is trimmed of the trailing null placeholder, so the add-photo cell stays
        // when the upload or the booking fails.
        ArrayList<String> uploadList = new ArrayList<>(imgList);
        // remove(Object) drops only the first null, which is the single trailing placeholder.
        if (uploadList.contains(null)) {
            uploadList.remove(null);
        }

        // The booking is posted only from success, using the images string that QiniuUtil returns
        // and the userId from UserMsgInfo.
        new QiniuUtil(mContext, uploadList, new QiniuUtil.OnQiniuUploadListener() {
            @Override
            public void success(String images) {
                if (isDestoryView) {
                    return;
                }
                BookingApi.get().SimpleBooking(mContext, body_publisher, body_rangeDate, body_rangeTime, body_address,
                        body_mobile, body_description, images, UserMsgInfo.get().userId, new ApiConfig.ApiRequestListener<String>() {
                            @Override
                            public void onSuccess(String code, String data) {
                                if (isDestoryView) {
                                    return;
                                }
                                dismissLoadingDialog();
                                // The returned data string becomes the id extra for
                                // BookingStatusActivity.
                                Intent intent = new Intent(mContext, BookingStatusActivity.class);
                                intent.putExtra("id", data);
                                startActivity(intent);
                                orderStartBtn.setEnabled(true);
                                // Resets the form after the status screen has been started.
                                resetUI();
                            }

                            @Override
                            public void onFailure(String errMsg) {
                                if (isDestoryView) {
                                    return;
                                }
                                dismissLoadingDialog();
                                showCustomToast(errMsg);
                                orderStartBtn.setEnabled(true);
                            }
                        });
            }

            @Override
            public void failure() {
                if (isDestoryView) {
                    return;
                }
                dismissLoadingDialog();
                ShowUtil.showToast("图片上传失败");
                orderStartBtn.setEnabled(true);
            }
        }).upload();
    }

    /**
     * Clears the selected tags and returns the photo list to the single placeholder; the address
     * and time fields are kept for the next booking.
     */
    private void resetUI() {
        tagSelectAdapter.clearSelected();
        imgList.clear();
        imgList.add(null);
        notifyGridViewAdapter();
    }
}
