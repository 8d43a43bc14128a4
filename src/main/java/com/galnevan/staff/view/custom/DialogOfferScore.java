/*
 * Shows a dialog where staff type a whole number that is sent to HouseHoldService.getScoreOrYicoin
 * for the customer in listBean. type picks one of three titles and is also passed to the service,
 * while tag, the handler and the listBean ids come from the five-argument constructor. After a
 * successful parse the dialog closes and refresh.refreshUI() is called, so setCallBackListener
 * must be called before confirming.
 */
package com.galnevan.staff.view.custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galnevan.R;
import com.galnevan.staff.api.HouseHoldService;
import com.galnevan.staff.bean.HouseHoldEntity;
import com.galnevan.staff.utils.appdata.UserHelper;

public class DialogOfferScore {
	public Context context;
	private Button btnCancel, btnConfirm;
	private TextView tvTitle;
	private EditText etAddScore;
	private int type, tag;
	private HouseHoldEntity.ListBean listBean;
	private android.os.Handler handler;

	public void setCallBackListener(DialogOfferScore.IRefresh refresh) {
		this.refresh = refresh;
	}

	public DialogOfferScore.IRefresh refresh;

	public DialogOfferScore(Context context) {
		this.context = context;
	}

	public DialogOfferScore(Context context, int tag, int type, HouseHoldEntity.ListBean item, android.os.Handler handler) {
		this.context = context;
		this.tag = tag;
		this.type = type;
		this.listBean = item;
		this.handler = handler;
	}

	public void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		View view = LayoutInflater.from(context).inflate(R.layout.staff_dialog_add_score, null);
		tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
		btnCancel = (Button) view.findViewById(R.id.btn_dialog_cancel);
		btnConfirm = (Button) view.findViewById(R.id.btn_dialog_confirm);
		etAddScore = (EditText) view.findViewById(R.id.et_addscore);
		final AlertDialog dialog = builder.create();
		// type 1 and 2 pick their own titles; any other value gets the third.
		if (type == 1) {
			tvTitle.setText("赠送红包");
		} else if (type == 2) {
			tvTitle.setText("赠送积分");
		} else {
			tvTitle.setText("赠送福袋");
		}
		// Giving the AlertDialog an EditText view before show() lets the soft keyboard open for
		// the EditText in the custom layout that replaces the content right after show().
		dialog.setView(new EditText(context));
		dialog.show();
		dialog.getWindow().setContentView(view);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					String str = etAddScore.getText().toString();
					// This local shadows the tag field, so the field is passed as
					// DialogOfferScore.this.tag and the literal "0" goes in the later argument.
					String tag = "0";
					if (!(str == null)) {
						// parseInt throws on empty or non-numeric text and on values beyond int
						// range; the catch then shows a toast and leaves the dialog open without
						// refreshing.
						int score = Integer.parseInt(str);
						HouseHoldService.getScoreOrYicoin((Activity) context,
								DialogOfferScore.this.tag, listBean.getCustomerMobile(), score,
								tag, UserHelper.getUserInfo().getId().toString(), type, listBean.getCustomerId(), listBean.getResidentId(), handler);
					}
					dialog.dismiss();
					refresh.refreshUI();
				} catch (NumberFormatException e) {
					Toast.makeText(context, "输入数值不正确！", Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	public interface IRefresh {
		void refreshUI();
	}

}
