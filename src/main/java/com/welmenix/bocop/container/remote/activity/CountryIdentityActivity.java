package com.welmenix.bocop.container.remote.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.remote.R;
import com.welmenix.bocop.container.remote.RemoteRequests;
import com.welmenix.bocop.container.remote.bean.CountryPhotoCriteria;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * 身份核验：拍身份证正反面（CountryCameraActivity 以 20/40 带回照片路径），上传核验通过后进入基本信息页。
 */
public class CountryIdentityActivity extends BaseActivity implements View.OnClickListener {

    String nameInput, idCardInput, phoneInput, cardInput, cardSeqInput;
    Button confirmButton;
    private EditText nameEdit, idCardEdit;
    private ImageView frontImage, backImage;
    private String frontPath, backPath;

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void getDataFromBefore() {
        Intent intent = getIntent();
        nameInput = intent.getStringExtra("nameStr");
        idCardInput = intent.getStringExtra("idCardStr");
        phoneInput = intent.getStringExtra("phoneStr");
        cardInput = intent.getStringExtra("cardStr");
        cardSeqInput = intent.getStringExtra("CardSeq");
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.country_activity_identity);
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.country_identity_verification);
        nameEdit = (EditText) findViewById(R.id.et_name);
        idCardEdit = (EditText) findViewById(R.id.et_idno);
        frontImage = (ImageView) findViewById(R.id.iv_camera_front);
        backImage = (ImageView) findViewById(R.id.iv_camera_back);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        nameEdit.setText(nameInput);
        idCardEdit.setText(idCardInput);
        confirmButton.setEnabled(false);
    }

    @Override
    public void setEventListener() {
        frontImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            nameInput = nameEdit.getText().toString();
            idCardInput = idCardEdit.getText().toString();
            confirmButton.setEnabled(false);
            CountryPhotoCriteria criteria = new CountryPhotoCriteria();
            criteria.setMetaData(idCardInput + "," + nameInput);
            criteria.setImageA(base64Of(frontPath));
            criteria.setImageNameA(new File(frontPath).getName());
            criteria.setImageB(base64Of(backPath));
            criteria.setImageNameB(new File(backPath).getName());
            RemoteRequests.uploadIdCard(this, criteria, new IdentityResultCallback(this, ResultOnlyResponse.class), false, true);
        } else {
            Intent intent = new Intent(this, CountryCameraActivity.class);
            intent.putExtra("isZ", v.getId() == R.id.iv_camera_front);
            startActivityForResult(intent, 20);
        }
    }

    /** the picture file as Base64 for the ID upload ("" if it can't be read) */
    static String base64Of(String path) {
        try {
            return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = data == null ? null : data.getStringExtra("path");
        if (requestCode == 20 && path != null && (resultCode == 20 || resultCode == 40)) {
            if (resultCode == 20) {
                frontPath = path;
                frontImage.setImageBitmap(BitmapFactory.decodeFile(path));
            } else {
                backPath = path;
                backImage.setImageBitmap(BitmapFactory.decodeFile(path));
            }
            confirmButton.setEnabled(frontPath != null && backPath != null);
        } else if (requestCode == 222 && (resultCode == 222 || resultCode == 223)) {
            setResult(resultCode);
            finish();
        }
    }
}
