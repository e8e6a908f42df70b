/*
 * Second step of the volunteer application: it collects a real name, an ID card number and an ID
 * photo, then submits them through two chained requests. The photo comes from the camera (request
 * 22, written into captureFile) or from the gallery (request 44). In both cases it is decoded
 * within a 640x640 bound and re-saved into the image directory, and photoPath is set to that saved
 * copy. apply uploads the file as request 1014, and the 1014 reply handled in onFailure sends
 * applyVolunteer as 1047 with the returned photo value. A 1047 reply with code 0 then opens the
 * state screen.
 */
package com.valtanor.ytx.travelr.FindOneModule;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtanor.ytx.travelr.BaseActvity;
import com.valtanor.ytx.travelr.R;
import com.valtanor.ytx.travelr.http.UploadClient;
import com.valtanor.ytx.travelr.pasing.BasePasing;
import com.valtanor.ytx.travelr.utils.ActivityCollector;
import com.valtanor.ytx.travelr.utils.BitmapUtils;
import com.valtanor.ytx.travelr.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ToBeVolunteerStepTwoAty extends BaseActvity implements View.OnClickListener {
	private ImageView backButton;
	private EditText idCardEdit,nameEdit;
	private AlertDialog photoDialog;
	private Intent intent;
	private File captureFile;
	private FrameLayout picLayout;
	private ImageView uploadIdCardImage,photoImage;
	private TextView hintText;
	private String photoPath;
	private UploadClient photoUploader;
	private void initViews(){
		applyStatusBarPadding(findViewById(R.id.tl_custom));
		View topView=findViewById(R.id.volunteer_topbar);
		picLayout=(FrameLayout) findViewById(R.id.td_piclayout);
		uploadIdCardImage=(ImageView) findViewById(R.id.tb_uploadiccrad);
		backButton=(ImageView) topView.findViewById(R.id.topbar_back);
		TextView titleText=(TextView) topView.findViewById(R.id.topbar_title);
		titleText.setText("申请志愿者");
		topView.findViewById(R.id.topbar_othertv).setVisibility(View.GONE);
		idCardEdit=(EditText) findViewById(R.id.idcard);
		nameEdit=(EditText) findViewById(R.id.pp_wstv);
		backButton.setOnClickListener(this);
		hintText=(TextView) findViewById(R.id.tb_gonetv);
		photoImage=(ImageView) findViewById(R.id.tobe_image);
	}
	public String getPathFromUri(Uri uri, ContentResolver cr) {  
        String filePath = null;  
        if (uri == null)  
            return filePath;  
        String uriStr = uri.toString();  
        if (uriStr.startsWith("file")) {  
            filePath = uriStr.substring(7, uriStr.length());  
        } else {  
            Cursor cursor = cr.query(uri, null, null, null, null);  
            cursor.moveToFirst();  
            filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));  
            cursor.close();  
        }  
        return filePath;  
    }  
	@Override
	public void onSuccess(int what, String resultData) {
		super.onSuccess(what, resultData);
		switch (what) {
		case 1047:
			LogUtil.debug("ytx", "上传资料="+resultData);
			break;
		case 1014:
			LogUtil.debug("ytx", "上传图片失败="+resultData);
			showToast("上传图片失败");
			break;
		}
	}
	public void saveBitmap(Bitmap bitmap){
		// The file is named from the current time in milliseconds, so each save creates a new
		// file.
		File imgFile=new File(BitmapUtils.getImageDir(), System.currentTimeMillis()+".jpg");
		if(imgFile.exists()){
			imgFile.delete();
		}
		try {
			FileOutputStream fileOutputStream=new FileOutputStream(imgFile);
			// The bitmap is PNG-encoded, and PNG is lossless, so the quality value 90 has no
			// effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
			fileOutputStream.flush();
			fileOutputStream.close();
			LogUtil.info("ytx", "已经保存");
			// photoPath changes only after a successful write. If an IOException occurs it keeps
			// its previous value, which is what apply checks.
			photoPath=imgFile.getPath();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch (IOException e){
			e.printStackTrace();  
		}
	}
	/**
	 * Validation runs in the order name, ID number, photo, and only the first missing item is
	 * reported.
	 */
	public void apply(View view){
		String userName=nameEdit.getText().toString();
		String idCard=idCardEdit.getText().toString();
		if(TextUtils.isEmpty(userName)){
			showToast("请填写你的真实姓名");
		}else if(TextUtils.isEmpty(idCard)){
			showToast("请填写你的身份证号");
		}else if(TextUtils.isEmpty(photoPath)){
			showToast("请上传你的身份证照片");
		}else{
			showWaitDialog(true);
			// The wait dialog stays up across both requests. It is dismissed in the 1047 branch of
			// onFailure, or when the photo upload fails.
			photoUploader.uploadFile(1014, this, photoPath);
		}
		
	}
	@Override
	public void onFailure(int what, String resultData) {
		super.onFailure(what, resultData);
		switch (what) {
		case 1047:
			LogUtil.debug("ytx", "上传资料="+resultData);
			dismissWaitDialog();
			// The wait dialog is dismissed whatever the reply code is; only code 0 moves on to the
			// state screen.
			if(gson.fromJson(resultData, BasePasing.class).getCode()==0){
				showToast("上传成功");
				intent=new Intent(this, ToBeVolunteerStepStateAty.class);
				startActivity(intent);
			}
			break;
		case 1014:
			LogUtil.debug("ytx", "上传图片="+resultData);
			JSONObject jobj;
			try {
				jobj = new JSONObject(resultData);
				// The code is compared as the string "0". The name and ID number are read from the
				// fields when the reply arrives, so edits made during the upload are included.
				if(jobj.getString("code").equals("0")){
					JSONObject model=jobj.getJSONObject("model");
					String uploadName=nameEdit.getText().toString();
					String uploadIdCard=idCardEdit.getText().toString();
					netRequest.applyVolunteer(1047, uploadIdCard, uploadName, model.getString("photo"));
				}else{
					dismissWaitDialog();
					showToast(jobj.getString("msg"));
				}
			} catch (JSONException e) {
				// If the reply cannot be parsed, the dialog is dismissed here so it does not stay
				// up with no further request pending.
				e.printStackTrace();
				dismissWaitDialog();
			}
			
			
			break;
		}
	}

	/**
	 * Builds a dialog anchored to the bottom of the screen. Its layout is set on the window after
	 * show(), and its three option views are then looked up in that window and routed to onClick.
	 */
	public void icphoto(View view){
		photoDialog=new AlertDialog.Builder(this).create();
		photoDialog.setCanceledOnTouchOutside(true);
		Window window=photoDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		photoDialog.show();
		//设置窗口里的内容
		window.setContentView(R.layout.wws_choose_picdialog);
		//设置大小
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.findViewById(R.id.choosepic_zhaoxiang).setOnClickListener(this);
		window.findViewById(R.id.choosepic_xiangce).setOnClickListener(this);
		window.findViewById(R.id.choosepic_cancle).setOnClickListener(this);
	
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		 // Cancelled pickers return a result other than RESULT_OK and are ignored, leaving
		 // photoPath unchanged.
		 if(resultCode == RESULT_OK){
	            switch (requestCode) {
				case 22:
					// The camera has already written to captureFile. The decoded copy is saved
					// separately, so photoPath points at the saved copy rather than at
					// captureFile.
					Bitmap bitmap=BitmapUtils.decodeSampledBitmap(captureFile.getPath(), 640, 640);
					saveBitmap(bitmap);
					photoImage.setImageBitmap(bitmap);
					photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
					break;
				case 44:
					Uri imageUri=data.getData();
					
	                // photoPath holds the gallery path only briefly; saveBitmap overwrites it with
	                // the path of the saved copy.
	                photoPath=getPathFromUri(imageUri, this.getContentResolver());
					//进行路径的压缩处理
					Bitmap pickedBitmap=BitmapUtils.decodeSampledBitmap(photoPath, 640, 640);
					saveBitmap(pickedBitmap);
					photoImage.setImageBitmap(pickedBitmap);
					photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
					break;
				}
	        }
		
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.topbar_back:
			
			finish();
			break;
		case R.id.choosepic_cancle:
			
			if(photoDialog!=null&photoDialog.isShowing()){
				photoDialog.cancel();
			}
			
			break;
		case R.id.choosepic_zhaoxiang:
			
			if(photoDialog!=null&photoDialog.isShowing()){
				photoDialog.cancel();
			}
			intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// captureFile is created once in onCreate, so each capture in this screen's lifetime
			// writes to the same file.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
			startActivityForResult(intent, 22);
			
			break;
		case R.id.choosepic_xiangce:
			if(photoDialog!=null&photoDialog.isShowing()){
				photoDialog.cancel();
			}
			try
			{
				intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				// If no app can handle the pick intent, ActivityNotFoundException is caught and a
				// toast is shown instead.
				startActivityForResult(intent, 44);
			}
			catch (ActivityNotFoundException e)
			{
				showToast("没有找到照片");
			}
			
			break;

		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tobevolunteersteptwo);
		initViews();
		photoUploader=new UploadClient(this);
		// The capture file name is fixed from the time at creation; it is only handed to the
		// camera as its output target.
		captureFile = new File(BitmapUtils.getImageDir(), System.currentTimeMillis()+".jpg");
		ActivityCollector.activities.add(this);
	}
	
	
	
	
}
