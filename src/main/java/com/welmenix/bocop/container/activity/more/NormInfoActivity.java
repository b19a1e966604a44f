/*
 * Drives a settings screen with three slide toggles: a small-password-free switch, a middle-level
 * switch and a big-transaction switch, each guarded by a confirmation step and a server request.
 * The toggle listeners flip the shared state booleans first, then show a dialog or start the
 * SMS-and-password check activity with request code 1. onActivityResult sends the small-free
 * request on RESULT_OK, while every cancel button and failure handler calls the matching Reback
 * method to undo the flip. The operation field carries the current small-free action from the
 * listener, through the check activity, into setHandler's failure rollback. Opening and closing
 * the big account send two-part criteria built from levels, which initData loads from a string
 * array.
 */
package com.welmenix.bocop.container.activity.more;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.SMSAndPwdCheckActivity;
import com.welmenix.bocop.container.bean.ResultOnlyResponse;
import com.welmenix.bocop.container.bean.more.NormCloseBigFirstCriteria;
import com.welmenix.bocop.container.bean.more.NormCloseBigResponse;
import com.welmenix.bocop.container.bean.more.NormCloseBigSecondCriteria;
import com.welmenix.bocop.container.bean.more.NormInfoCriteria;
import com.welmenix.bocop.container.bean.more.NormInfoResponse;
import com.welmenix.bocop.container.bean.more.NormOpenBigCriteria;
import com.welmenix.bocop.container.bean.more.NormOpenBigFirstCriteria;
import com.welmenix.bocop.container.bean.more.SmallFreePasswordCriteria;
import com.welmenix.bocop.container.bean.more.SmallFreePasswordResponse;
import com.welmenix.bocop.container.bean.norm.NormUpdateCriteria;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.request.RequestSender;
import com.welmenix.bocop.container.view.AliasInputDialog;
import com.welmenix.bocop.container.view.ConfirmDialog;
import com.welmenix.bocop.container.view.more.SlideToggle;
import com.dratania.ofa.log.Logger;

/**
 * 实名制账户信息
 */
public class NormInfoActivity extends BaseActivity {

	protected static final String TAG = "NormInfoActivity";
	private static final String ON = "0";
	private static final String OFF = "1";
	/**
	 * QUERY only reads the current state, so a failed query never rolls the toggle back (see
	 * setHandler.processFailure).
	 */
	private static final String QUERY = "2";

		@Override
		public int getPermission() {
			return 3;
		}
	
	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_more_norm);
	}

	// layout view
	SlideToggle smallFreeToggle;
	SlideToggle middleToggle;
	SlideToggle bigToggle;

	// original statue of toggle
	boolean smallFreeState;
	/**
	 * These booleans hold what each toggle should show. Listeners flip them before the server
	 * answers, so every cancel or failure path must restore them through a Reback method.
	 */
	boolean middleState;
	boolean bigState;

	String normLevel;// 实名制级别

	/**
	 * 当前小额免密操作：0 开通，1 关闭，2 查询
	 */
	String operation = "";

	private String userId = null;

	// [start]设置小额免密额度 ////

	/**
	 * 加载实名制用户信息
	 */
	private ResponseHandler<NormInfoResponse> userInfoHandler 
		= new ResponseHandler<NormInfoResponse>(NormInfoResponse.class) {
		@Override
		protected void onPreConfirm(NormInfoResponse result) {
		}
	};

	   /**
	    * Sends the account-info query with a transaction amount of "0". It is also re-run after a
	    * successful big-account open or close to refresh the screen.
	    */
	   private void queryUserInfo(){
	        NormInfoCriteria criteria = new NormInfoCriteria();
	        criteria.setUserid(userId);
	        criteria.setTranamt("0");
	        RequestSender.queryNormInfo(this, criteria, userInfoHandler);
	    }
	
	/**
	 * 
	 * 加载小额免密设置状态
	 * 
	 * @param setSmallFreeFlag
	 *            小额免密设置标识
	 */
	final void setQuerySmallFreePassword(String setSmallFreeFlag) {
		// Stored before sending so that setHandler.processFailure can tell whether the failed call
		// was an open, a close or only a query.
		operation = setSmallFreeFlag;
		SmallFreePasswordCriteria criteria = new SmallFreePasswordCriteria();
		criteria.setUserid(userId);
		criteria.setOperation(setSmallFreeFlag);
		
		RequestSender.setSmallFreePassword(this, criteria, setHandler);
	}

	private ResponseHandler<SmallFreePasswordResponse> setHandler 
		= new ResponseHandler<SmallFreePasswordResponse>(
			SmallFreePasswordResponse.class) {
		// On any success the middle toggle is enabled only if small-free is on, and the big toggle
		// only if middle is on. This restores the chain that the small-free listener disabled
		// while the change was pending.
		@Override
		protected void onPreConfirm(SmallFreePasswordResponse result) {
			/**
			 * 根据接口条件判断中、大额监管账户状态
			 */
			 if (smallFreeState) {
			 middleToggle.setEnabled(true);
			 } else {
			 middleToggle.setEnabled(false);
			 }
			 if (middleState) {
			 bigToggle.setEnabled(true);
			 } else {
			 bigToggle.setEnabled(false);
			 }
		}

		@Override
		protected void processFailure(Throwable cause) {
			// 提示错误信息，开通或关闭失败时回退开关
			showMyToast(NormInfoActivity.this, cause.getMessage(), 3000);
			// A failed query changes nothing. For a failed open ("0") smallFreeState is forced to
			// true, and smallFreeToggleReback then inverts it, so the toggle ends off. A failed
			// close ("1") ends with the toggle on.
			if (!QUERY.equals(operation)) {
				smallFreeState = ON.equals(operation);
				smallFreeToggleReback();
			}
		}

	};

	/**
	 * 小额免密开关监听：开通或关闭前均需验证短信及密码
	 **/
	private SlideToggle.ToggleListener smallFreeListener = 
		new SlideToggle.ToggleListener() {

		@Override
		public void onShowToggle(SlideToggle view, boolean on) {
			// Both dependent toggles stay disabled while the small-free change is pending;
			// setHandler or smallFreeToggleReback enables them again.
			bigToggle.setEnabled(false);
			middleToggle.setEnabled(false);
			if (true == on) {

				operation = ON;
				// The on branch flips the field and redraws the widget at once, then waits for the
				// SMS-and-password result in onActivityResult.
				smallFreeState = !smallFreeState;
				smallFreeToggle.setToggleState(smallFreeState);
				smallFreeToggle.invalidate();
				// 小额免密电话输入短信
				showPasswordConfirmDialog();
			} else {
				operation = OFF;
				// The off branch flips only the field and asks for confirmation first. Cancel
				// flips the field back and redraws the widget through smallFreeToggleReback;
				// confirm moves on to the SMS-and-password check.
				smallFreeState = !smallFreeState;

				DialogInterface.OnClickListener onCancelListener = 
					new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						smallFreeToggleReback();
					}
				};
				DialogInterface.OnClickListener onConfirmListener = 
					new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						showPasswordConfirmDialog();

					}
				};
				Dialog dlg = ConfirmDialog.create(NormInfoActivity.this,
						R.string.more_norm_smallfree_off_title,
						R.string.more_norm_smallfree_off_content,
						R.string.cancel, R.string.confirm, onCancelListener,
						onConfirmListener);
				
				// The dialog is not cancelable, so it can only end through one of its two buttons,
				// and each button settles the pending state.
				dlg.setCancelable(false);
				dlg.show();

			}
		}
	};

	/**
	 * Inverts smallFreeState, pushes it to the widget, and recomputes which toggles are enabled:
	 * middle follows small-free and big follows middleState. Callers that know the pending
	 * operation first set smallFreeState to ON.equals(operation), so the inversion lands on the
	 * value from before the change, however often it was flipped.
	 */
	final void smallFreeToggleReback() {
		smallFreeState = !smallFreeState;
		smallFreeToggle.setToggleState(smallFreeState);
		smallFreeToggle.invalidate();
		middleToggle.setEnabled(smallFreeState);
		bigToggle.setEnabled(middleState);
	}

	/**
	 * 请求返回的相关操作
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the one used by showPasswordConfirmDialog; other codes fall through
		// without any action.
		switch (requestCode) {
		case 1:
			// 短信及密码验证结果
			switch (resultCode) {
			case RESULT_OK:

				// After a successful verification, the pending open or close held in operation is
				// sent to the server.
				setQuerySmallFreePassword(operation);
				break;
			case RESULT_CANCELED:
				// 回退开关
				this.smallFreeState = ON.equals(operation);
				smallFreeToggleReback();
				break;
			default:
				break;
			}

			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	  /**
     * 弹出密码输入框
     */
    final void showPasswordConfirmDialog() {
        Intent intent = new Intent(this, SMSAndPwdCheckActivity.class);
        startActivityForResult(intent, 1);
    }

	/**
	 * [end]设置小额免密额度 ////
	 */

	/**
	 * [start]设置实名制等级 ////
	 */

	/**
	 * 更新实名制客户等级返回狀態結果
	 */
	private ResponseHandler<ResultOnlyResponse> updateHandler 
		= new ResponseHandler<ResultOnlyResponse>(ResultOnlyResponse.class) {
		@Override
		protected void onPreConfirm(ResultOnlyResponse result) {
			// middleState is recomputed from the level just sent: "2" (middle switched on) makes
			// it true, and "3" makes it false.
			middleState = "2".equals(normLevel);

		}

		@Override
		protected void processFailure(Throwable cause) {
			super.processFailure(cause);
			// On failure the widget is redrawn from middleState, which this handler leaves
			// unchanged, so the toggle shows the state from before the request.
			middleToggle.setToggleState(middleState);
			middleToggle.invalidate();
		}
	};

	/**
	 * 回退中额开关状态
	 */
	final void middleToggleReback() {
		// Inverts middleState and redraws the middle toggle from it. Both cancel buttons of the
		// middle-toggle dialogs call this method.
		middleState = !middleState;
		middleToggle.setToggleState(middleState);
		middleToggle.invalidate();
	}

	/**
	 * 中额开关监听
	 **/
	private SlideToggle.ToggleListener middleListener = 
		new SlideToggle.ToggleListener() {
		@Override
		public void onShowToggle(SlideToggle view, boolean on) {
			// Switching on requests level "2" and switching off requests level "3". normLevel is
			// assigned only when the user confirms, and updateNormLevel reads it from there.
			if (true == on) {

				DialogInterface.OnClickListener onCancelListener = 
					new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						middleToggleReback();
					}
				};
				DialogInterface.OnClickListener onConfirmListener = 
					new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						normLevel = "2";
						updateNormLevel();
					}
				};
				Dialog dlg = ConfirmDialog.create(NormInfoActivity.this,
						R.string.norm_switch,
						R.string.more_norm_Medium_on_content, R.string.cancel,
						R.string.confirm, onCancelListener, onConfirmListener);
				dlg.setCancelable(false);
				dlg.show();

			} else {

				DialogInterface.OnClickListener onCancelListener = 
					new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						middleToggleReback();
					}
				};
				DialogInterface.OnClickListener onConfirmListener = 
					new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						normLevel = "3";
						updateNormLevel();
					}
				};
				Dialog dlg = ConfirmDialog.create(NormInfoActivity.this,
						R.string.norm_switch,
						R.string.more_norm_Medium_off_content, R.string.cancel,
						R.string.confirm, onCancelListener, onConfirmListener);
				dlg.setCancelable(false);
				dlg.show();
			}
		}
	};

	/**
	 * Filled in initData. Index 2 is sent as the level when opening a big account and in the first
	 * part of a close, and index 1 in the second part of a close, so the array needs at least
	 * three entries.
	 */
	String[] levels;// 客户等级

	final void updateNormLevel() {

		// Sends normLevel with fixed amount fields and channel "01". openBigMoney and
		// closeBigMoney repeat the same fixed values in their second criteria.
		NormUpdateCriteria criteria = new NormUpdateCriteria();
		criteria.setUserid(userId);
		criteria.setUsravl(normLevel);
		criteria.setUsrlamt("0");
		criteria.setUsrhamt("100000");
		criteria.setUsrdamt("10000");
		criteria.setUsrmamt("10000");
		criteria.setChannel("01");
		Logger.d("sure", criteria.toString());
		RequestSender.updateNormLevel(this, criteria, updateHandler);
	}

	// [end]设置实名制等级 ////

	@Override
	public void init() {
		// The toggle fields used below are never assigned in this class, so startInject has to run
		// before they are touched.
		startInject();
		getTitlebarView().setTitle(R.string.more_text_norm);
		userId = UserIdProvider.getUserId(this);
		Logger.e(TAG + " ----init later");
		smallFreeToggle.setOnSwitched(
				R.drawable.flat_toggle_open,
				R.drawable.flat_toggle_close,
				R.drawable.flat_toggle_del_btn);
		middleToggle.setOnSwitched(R.drawable.flat_toggle_open,
				R.drawable.flat_toggle_close, R.drawable.flat_toggle_del_btn);
		bigToggle.setOnSwitched(R.drawable.flat_toggle_open,
				R.drawable.flat_toggle_close, R.drawable.flat_toggle_del_btn);
	}

	@Override
	public void initData() {
		levels = getResources().getStringArray(R.array.seekbarLevel);
	}

	@Override
	public void setEventListener() {
		smallFreeToggle.setOnToggleListener(smallFreeListener);
		middleToggle.setOnToggleListener(middleListener);
		bigToggle.setOnToggleListener(bigListener);
	}
	
    @Override
    public void loadData() {
        // Both queries run only for a logged-in user with a valid session; otherwise every state
        // boolean keeps its default of false.
        if (UserIdProvider.isLogin(this) && UserIdProvider.isSessionValid()) {
            queryUserInfo();
            // Passing QUERY also sets operation to "2", so a failure here only shows a toast.
            setQuerySmallFreePassword(QUERY);
        }
    }

	/**************** [start] 大额交易更新控制 ***************/

	/**
	 * 回退大额开关状态
	 */
	final void bigToggleReback() {
		// Shows the inverse of bigState and then inverts bigState, so the widget and the field
		// agree again. Every cancel and failure in the big-account flow calls this.
		bigToggle.setToggleState(!bigState);
		bigToggle.invalidate();

		bigState = !bigState;

	}

	/**
	 * 大额开关监听：开通或关闭大额交易
	 **/
	private SlideToggle.ToggleListener bigListener = 
			new SlideToggle.ToggleListener() {
		@Override
		public void onShowToggle(SlideToggle view, boolean on) {
			Logger.d("on:" + on);
			// Middle on with big off opens, and middle on with big on closes. Middle off with big
			// on also opens. When both are off the toggle is only rolled back.
			if (middleState || bigState) {
				if (middleState) {
					if (!bigState) {
						openBigDialog();
					} else {
						closeBigDialog();
					}
				} else {
					openBigDialog();
				}

			} else {
				bigToggleReback();
			}
		}

	};

	/**
	 * 开通大额交易
	 */
	final void openBigDialog() {
		// 口令输入框
		final AliasInputDialog dialog = new AliasInputDialog(this);
		dialog.setTitle(R.string.string_openBig);
		dialog.setInputType(0);
		dialog.setMaxLength(24);
		dialog.setCancelable(false);
		dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String etokenNo = dialog.getAlias();
				// Nothing is sent unless validateAlias accepts the entered value.
				if(dialog.validateAlias(NormInfoActivity.this, etokenNo)){
					openBigMoney(etokenNo);
				}
			}
		});
		dialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				bigToggleReback();
			}
		});
		dialog.show();
	}

	final void closeBigDialog() {
		DialogInterface.OnClickListener onCancelListener = 
			new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				bigToggleReback();
			}
		};

		DialogInterface.OnClickListener onConfirmListener = 
			new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				closeBigMoney();
			}
		};
		Dialog dlg = ConfirmDialog
				.create(this, R.string.string_closeBig, 
						R.string.string_sure_clostBig,
						R.string.cancel, R.string.confirm, 
						onCancelListener, onConfirmListener);
		dlg.setCancelable(false);
		dlg.show();

	}



	String customerName;
	/**
	 * The identity fields are copied into both the open and the close criteria.
	 */
	String passNo;// 证件号码
	String passType;
	String bigBindFlag;// 绑定大额交易标记
	String middleBindFlag;
	
	/**
	 * 绑定大额监管账户
	 */
	final void openBigMoney(String etokenNo) {
		// The open request bundles two parts into one NormOpenBigCriteria: code0 carries the
		// identity and the entered value, and code1 carries a level update to levels[2].
		NormOpenBigFirstCriteria firstCriteria = new NormOpenBigFirstCriteria();
		firstCriteria.setName(customerName);
		firstCriteria.setEtokenno(etokenNo);
		firstCriteria.setPassno(passNo);
		firstCriteria.setPasstype(passType);
		firstCriteria.setUserid(userId);

		NormCloseBigSecondCriteria secondCriteria = 
			new NormCloseBigSecondCriteria();

		secondCriteria.setUserid(userId);
		secondCriteria.setUsravl(this.levels[2]);
		secondCriteria.setUsrlamt("0");
		secondCriteria.setUsrhamt("100000");
		secondCriteria.setUsrdamt("10000");
		secondCriteria.setUsrmamt("10000");
		secondCriteria.setChannel("01");

		NormOpenBigCriteria criteria = new NormOpenBigCriteria();
		criteria.setCode0(firstCriteria);
		criteria.setCode1(secondCriteria);

		RequestSender.openBig(this, criteria, openBigHandler);
	}

	/**
	 * 绑定大额交易response handler
	 */
	private ResponseHandler<ResultOnlyResponse> openBigHandler 
		= new ResponseHandler<ResultOnlyResponse>(ResultOnlyResponse.class) {

		// Success re-queries account info instead of changing the toggle, which already shows the
		// new position.
		@Override
		protected void onPreConfirm(ResultOnlyResponse content) {
			// 刷新用户信息加载实名制信息
			queryUserInfo();
		}

		@Override
		protected void processFailure(Throwable t) {
			super.processFailure(t);
			// The toggle returns to its previous position after the base failure handling.
			bigToggleReback();
		}
	};

	/**
	 * 解绑大额监管账户
	 */
	final void closeBigMoney() {
		// Closing sends two criteria: the first carries levels[2] with the document fields, and
		// the second moves the level to levels[1] with the same fixed amounts as updateNormLevel.
		NormCloseBigFirstCriteria firstCriteria = 
			new NormCloseBigFirstCriteria();
		firstCriteria.setUserid(userId);
		firstCriteria.setUsravl(this.levels[2]);

		firstCriteria.setPasstype(passType);
		firstCriteria.setPassno(passNo);

		NormCloseBigSecondCriteria secondCriteria = 
			new NormCloseBigSecondCriteria();
		secondCriteria.setUserid(userId);
		secondCriteria.setUsravl(this.levels[1]);
		secondCriteria.setUsrlamt("0");
		secondCriteria.setUsrhamt("100000");
		secondCriteria.setUsrdamt("10000");
		secondCriteria.setUsrmamt("10000");
		secondCriteria.setChannel("01");

		RequestSender.closeBig(this,firstCriteria, secondCriteria, closeBigHandler);
	}

	/**
	 * 解绑大额交易关闭确认
	 */
	private ResponseHandler<NormCloseBigResponse> closeBigHandler 
		= new ResponseHandler<NormCloseBigResponse>(NormCloseBigResponse.class) {
		@Override
		protected void onPreConfirm(NormCloseBigResponse content) {

			queryUserInfo();
		}

		@Override
		protected void processFailure(Throwable error) {
			super.processFailure(error);
			bigToggleReback();

		}
	};

	/**************** [end] 大额交易更新控制 ***************/

}
