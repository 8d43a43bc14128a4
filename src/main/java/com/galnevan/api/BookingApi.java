/*
 * Wraps the recycling-booking endpoints of a remote service. Each method builds a URL, sometimes
 * with an order id appended as a path segment, and a key=value parameter string, then sends it
 * through the inherited HttpPost with code 16. Every callback turns the JSON reply into a typed
 * result for the caller's listener and passes HttpPost failures straight to listener.onFailure.
 * Replies with no usable data, and parse errors in the two list methods, reach onSuccess with "0"
 * as the message and a null result, so callers must null-check even on success.
 */
package com.galnevan.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galnevan.api.vo.BookingDetailInfo;
import com.galnevan.api.vo.RecycleGarbageListInfo;
import com.galnevan.common.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingApi extends Api {
	/**
	 * Created lazily by get(); the constructor is public, so other instances can still be made
	 * directly.
	 */
	private static BookingApi mInstance = null;

	public BookingApi() {

	}

	public static BookingApi get() {
		// Built on the first call; every later call returns that same object.
		if (mInstance == null) {
			mInstance = new BookingApi();
		}

		return mInstance;
	}

	public void GetGarbageList(Context context, final ApiConfig.ApiRequestListener<ArrayList<RecycleGarbageListInfo>> listener) {
		String url = getRecycleGoods;
		String param = "";
		HttpPost(context, url, 16, param, new ApiConfig.HttpCallBack() {

			@Override
			public void onSuccess(JSONObject json) throws JSONException {
				try {
					// A missing, null or empty "data" array all lead to the same outcome: success
					// with "0" and null, never an empty list.
					if (json.has("data") && json.optJSONArray("data") != null && json.optJSONArray("data").length() > 0) {
						ArrayList<RecycleGarbageListInfo> habitProblems = new ArrayList<>();
						Gson gson = new Gson();
						JSONArray jsonArray = json.optJSONArray("data");
						for (int i = 0; i < jsonArray.length(); i++) {
							// Each array element is turned back into a JSON string and mapped by
							// Gson, so the list keeps the server's order.
							RecycleGarbageListInfo habitProblem = gson.fromJson(jsonArray.get(i).toString(), RecycleGarbageListInfo.class);
							habitProblems.add(habitProblem);
						}
						listener.onSuccess(json.optString("message"), habitProblems);
					} else {
						listener.onSuccess("0", null);
					}
				} catch (Exception e) {
					// Any exception while parsing is logged and reported as a "0"/null success,
					// not through onFailure.
					Utils.V(Utils.sLogTagDebug, e);
					listener.onSuccess("0", null);
				}
			}

			@Override
			public void onFailure(String errMsg) {
				listener.onFailure(errMsg);
			}
		});

	}

	public void SimpleBooking(Context context, String publisher, String rangeDate, String rangeTime, String address, String mobile, String memo, String pic, String userId, final ApiConfig.ApiRequestListener<String> listener) {

		String url = submitRecycle;
		// Values are joined into key=value pairs separated by '&'; the free-text publisher, address,
		// mobile and memo are form-encoded so they cannot change how the body splits.
		String param = "publisher=" + Uri.encode(publisher) +  "&rangeDate=" + rangeDate +
                "&rangeTime=" + rangeTime + "&address=" + Uri.encode(address)
				+ "&mobile=" + Uri.encode(mobile) +  "&memo=" + Uri.encode(memo)
                + "&pic=" + pic + "&userId=" + userId ;

		HttpPost(context, url, 16, param, new ApiConfig.HttpCallBack() {

			@Override
			public void onSuccess(JSONObject json) throws JSONException {
				// optString gives an empty string when "data" is absent, so the result is never
				// null here.
				listener.onSuccess(json.optString("message"), json.optString("data"));
			}

			@Override
			public void onFailure(String errMsg) {
				listener.onFailure(errMsg);
			}
		});
	}

	public void GetGarbageStatus(Context context, String orderId,  final ApiConfig.ApiRequestListener<BookingDetailInfo.BookingDetail> listener) {
        // The order id becomes the last path segment; orderId 42 gives the endpoint followed by
        // "/42".
        String url =  getRecycleOrderDetail + "/" + orderId;
        String param = "";
        HttpPost(context, url, 16, param, new ApiConfig.HttpCallBack() {

            @Override
            public void onSuccess(JSONObject json) throws JSONException {
			    // Without a "data" object the listener gets "0" and null. There is no try/catch
			    // here, so a Gson mapping error leaves this callback instead of reaching the
			    // listener.
			    if (json.optJSONObject("data") != null){
					JSONObject object = json.optJSONObject("data");
					BookingDetailInfo.BookingDetail bookingDetail = new Gson().fromJson(object.toString(), BookingDetailInfo.BookingDetail.class);
					listener.onSuccess(json.optString("message"), bookingDetail);
				} else {
					listener.onSuccess("0", null);
				}
            }

            @Override
            public void onFailure(String errMsg) {
                listener.onFailure(errMsg);
            }
        });
	}

	public void CancelBookings(Context context, String orderId,String userId, final ApiConfig.ApiRequestListener<String> listener) {
        String url =  cancelRecycleOrder;
		String param = "orderId=" + orderId + "&userId=" + userId;
        HttpPost(context, url, 16, param, new ApiConfig.HttpCallBack() {

            @Override
            public void onSuccess(JSONObject json) throws JSONException {
                // getString throws JSONException when "message" is missing, unlike optString. The
                // message text is passed as both the message and the result.
                listener.onSuccess(json.optString("message"), json.getString("message"));
            }

            @Override
            public void onFailure(String errMsg) {
                listener.onFailure(errMsg);
            }
        });
	}

	public void SearchBookingList(Context context, int pageNo, int pageSize, String status, final ApiConfig.ApiRequestListener<BookingDetailInfo> listener) {
        String url =  getRecycleList;
        // pageNo 2 and pageSize 10 give "pageNum=2&pageSize=10". An empty or null status sends no
        // status filter, and status "1" appends "&publishStatue=1".
        String param = "pageNum=" + pageNo + "&pageSize=" + pageSize;
		if (!TextUtils.isEmpty(status)){
			param += "&publishStatue=" + status;
		}
        HttpPost(context, url, 16, param, new ApiConfig.HttpCallBack() {

            @Override
            public void onSuccess(JSONObject json) throws JSONException {
                try {
                    if (json.has("data") && json.optJSONObject("data") != null) {
						JSONObject object = json.optJSONObject("data");
					    // The whole "data" object, not only "list", is mapped into
					    // BookingDetailInfo, but only when the list has entries. An empty page
					    // yields "0" and null.
					    if (object.has("list") && object.optJSONArray("list") != null && object.optJSONArray("list").length() > 0) {
                            BookingDetailInfo bookingDetailInfo = new Gson().fromJson(object.toString(), BookingDetailInfo.class);
                            listener.onSuccess(json.optString("message"), bookingDetailInfo);
                        } else {
                            listener.onSuccess("0", null);
                        }

                    } else {
                        listener.onSuccess("0", null);
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                    listener.onSuccess("0", null);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                listener.onFailure(errMsg);
            }
        });

	}

    public void DeleteBookingRecord(Context context, String orderId, final ApiConfig.ApiRequestListener<String> listener) {
        String url =  deleteRecycleOrder + "/" + orderId;
        String param = "";
        HttpPost(context, url, 16, param, new ApiConfig.HttpCallBack() {

            @Override
            public void onSuccess(JSONObject json) throws JSONException {
                // The "data" field is ignored, and the message text is returned as both the
                // message and the result.
                listener.onSuccess(json.optString("message"), json.optString("message"));
            }

            @Override
            public void onFailure(String errMsg) {
                listener.onFailure(errMsg);
            }
        });
    }
}
