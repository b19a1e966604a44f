package com.welmenix.bocop.container.remote.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.remote.R;
import com.welmenix.bocop.container.remote.RemoteRequests;
import com.welmenix.bocop.container.remote.bean.CountryGetPicIdCriteria;
import com.welmenix.bocop.container.remote.bean.CountryGetPicIdResponse;
import com.welmenix.bocop.container.remote.bean.CountryOpenAccOnLineCheck2PivsCriteria;
import com.welmenix.bocop.container.remote.bean.CountryOpenAccOnLineCheck2PivsResponse;
import com.welmenix.bocop.container.remote.bean.CountryPhotoCriteria;
import com.welmenix.bocop.container.remote.bean.CountryPhotoResponse;
import com.welmenix.bocop.container.remote.bean.CountrySysDate;

import java.io.File;

/**
 * 开立电子账户第一步：身份信息（姓名、证件号、证件有效期、身份证正反面照片）。
 * 确认后依次校验证件未过期、取影像批次号、上传照片、联网核查，再进入基本信息页。
 */
public class CountryIdInformationActivity extends BaseActivity implements View.OnClickListener {

    private EditText nameEdit;
    private EditText idCardEdit;
    private EditText validEndEdit;
    private ImageView frontImage;
    private ImageView backImage;
    private CheckBox protocolCheck;
    private Button confirmButton;
    AlertDialog confirmDialog;

    private String phone, cardNo, cardSeq, sex;
    private String frontPath, backPath;
    /** 证件有效期截止日 yyyyMMdd */
    String validEndDate;
    /** 系统日期（yyyyMMdd），由 IdDateValidCallback 填 */
    String pendingText;
    /** 影像批次号、影像版本 */
    String piCid, picId;

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void getDataFromBefore() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phoneStr");
        cardNo = intent.getStringExtra("cardStr");
        cardSeq = intent.getStringExtra("CardSeq");
        sex = intent.getStringExtra("Sex");
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.country_activity_id_information);
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.country_identity_information);
        nameEdit = (EditText) findViewById(R.id.et_name);
        idCardEdit = (EditText) findViewById(R.id.et_idno);
        validEndEdit = (EditText) findViewById(R.id.tv_scan_confirm_validity);
        frontImage = (ImageView) findViewById(R.id.iv_camera_front);
        backImage = (ImageView) findViewById(R.id.iv_camera_back);
        protocolCheck = (CheckBox) findViewById(R.id.chb_protocol);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        nameEdit.setText(getIntent().getStringExtra("nameStr"));
        idCardEdit.setText(getIntent().getStringExtra("idCardStr"));
        confirmButton.setEnabled(false);
    }

    @Override
    public void setEventListener() {
        nameEdit.addTextChangedListener(new IdInfoTextWatcher(this));
        idCardEdit.addTextChangedListener(new IdInfoTextWatcher(this));
        validEndEdit.addTextChangedListener(new IdInfoTextWatcher(this));
        protocolCheck.setOnCheckedChangeListener(new IdInfoCheckedListener(this));
        frontImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        findViewById(R.id.tv_protocol_jump).setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /** 姓名、证件号、8 位有效期、两张照片齐全且同意协议时才能确认 */
    final void updateConfirmState() {
        confirmButton.setEnabled(!TextHelper.isBlank(nameEdit.getText().toString())
                && !TextHelper.isBlank(idCardEdit.getText().toString())
                && validEndEdit.getText().toString().matches("\\d{8}")
                && frontPath != null && backPath != null && protocolCheck.isChecked());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_camera_front || v.getId() == R.id.iv_camera_back) {
            Intent intent = new Intent(this, CountryCameraActivity.class);
            intent.putExtra("isZ", v.getId() == R.id.iv_camera_front);
            startActivityForResult(intent, 20);
        } else if (v.getId() == R.id.tv_protocol_jump) {
            startActivity(new Intent(this, CountryProtocolActivity.class));
        } else if (v.getId() == R.id.btn_confirm) {
            validEndDate = validEndEdit.getText().toString();
            confirmDialog = new AlertDialog.Builder(this).setTitle(R.string.country_identity_verification)
                    .setMessage(nameEdit.getText() + "\n" + idCardEdit.getText())
                    .setNegativeButton(R.string.cancel, new DismissDialogListener(this))
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RemoteRequests.querySysDate2(CountryIdInformationActivity.this,
                                    new IdDateValidCallback(CountryIdInformationActivity.this, CountrySysDate.class), false, false);
                        }
                    }).create();
            confirmDialog.show();
        }
    }

    final void requestPicId() {
        CountryGetPicIdCriteria criteria = new CountryGetPicIdCriteria();
        criteria.setId(idCardEdit.getText().toString());
        criteria.setName(nameEdit.getText().toString());
        criteria.setTellNo(phone);
        RemoteRequests.getPicId(this, criteria, new PicIdCallback(this, CountryGetPicIdResponse.class));
    }

    final void uploadPhotos() {
        CountryPhotoCriteria criteria = new CountryPhotoCriteria();
        criteria.setPiCid(piCid);
        criteria.setImageA(CountryIdentityActivity.base64Of(frontPath));
        criteria.setImageNameA(new File(frontPath).getName());
        criteria.setImageB(CountryIdentityActivity.base64Of(backPath));
        criteria.setImageNameB(new File(backPath).getName());
        RemoteRequests.uploadIdCard(this, criteria, new PhotoCallback(this, CountryPhotoResponse.class), false, true);
    }

    final void requestOpenAccCheck(String piCid, String picId) {
        CountryOpenAccOnLineCheck2PivsCriteria criteria = new CountryOpenAccOnLineCheck2PivsCriteria();
        criteria.setPiCid(piCid);
        criteria.setPicId(picId);
        criteria.setId(idCardEdit.getText().toString());
        criteria.setName(nameEdit.getText().toString());
        RemoteRequests.checkOnLine2Pivs(this, criteria,
                new OnLineCheckCallback(this, CountryOpenAccOnLineCheck2PivsResponse.class));
    }

    final void startOpenAccount() {
        Intent intent = new Intent(this, CountryBaseInformationActivity.class);
        intent.putExtra("nameStr", nameEdit.getText().toString());
        intent.putExtra("idCardStr", idCardEdit.getText().toString());
        intent.putExtra("phoneStr", phone);
        intent.putExtra("cardStr", cardNo);
        intent.putExtra("CardSeq", cardSeq);
        intent.putExtra("Sex", sex);
        startActivityForResult(intent, 222);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = data == null ? null : data.getStringExtra("path");
        if (requestCode == 20 && path != null && (resultCode == 20 || resultCode == 40)) {
            // 20 正面，40 反面
            if (resultCode == 20) {
                frontPath = path;
                frontImage.setImageBitmap(BitmapFactory.decodeFile(path));
            } else {
                backPath = path;
                backImage.setImageBitmap(BitmapFactory.decodeFile(path));
            }
            updateConfirmState();
        } else if (requestCode == 222 && (resultCode == 222 || resultCode == 223)) {
            setResult(resultCode);
            finish();
        }
    }
}
