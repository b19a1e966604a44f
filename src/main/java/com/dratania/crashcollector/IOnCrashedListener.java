/*
 * Runs once the crash handler reports a crash: the record is filled in and appended to the local
 * log, then the log size decides what follows. From 100 KB up the log is deleted; from 10 KB up a
 * helper thread builds two HTTP response handlers, the crashing thread waits until both exist,
 * asks the server whether uploading is allowed and waits again for the answer. "y" uploads the
 * parsed records and leaves the process kill to the response callbacks, while "n" or a log below
 * 10 KB ends the process at once. syncObj guards canUpload and both handler fields, and its notify
 * calls wake the waiting crashing thread.
 */
package com.dratania.crashcollector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.HandlerThread;

import com.dratania.crashcollector.bean.CrashInfoCriteria;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dratania.crashcollector.utils.LogUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 说明：当捕获到崩溃时触发的事务处理方法
 */
public class IOnCrashedListener implements BocopCrashHandler.OnCrashedListener {
	/**
	 * Monitor shared by the crashing thread and the helper thread's callbacks.
	 */
	Object syncObj = new Object();
	/**
	 * Stays null until the permission answer arrives; "n" is stored on any failure or bad JSON.
	 */
	String canUpload = null;
	private TextHttpResponseHandler  crashResponseHandler=null;
	private TextHttpResponseHandler  canUploadHandler=null;
	@Override
    public void onCrashed(Context context, String crashInfo){
		LogUtil.i("IOnCrashedListener", crashInfo);
		CrashInfoUtil.setContext(context);
		CrashInfoCriteria crashinfoCri = new CrashInfoCriteria();
		CrashInfoUtil.fillCrashInfo(context,crashInfo, crashinfoCri);
		CrashInfoUtil.saveCrashLogInternal(context,crashinfoCri);//将崩溃信息保存到本地。
		int crashLogSize = CrashInfoUtil.getCrashLogSize(context);
		LogUtil.i("onCrashed","Crash Log size " + crashLogSize);
		// The delete check comes first, so a log of 100 KB or more is dropped without upload and
		// the process is killed below.
		if (crashLogSize >= CrashInfoUtil.FILE_SIZE_TO_DELETE) {//删除日志
			CrashInfoUtil.deleteCrashLogFile(context);
		}else if(crashLogSize >= CrashInfoUtil.FILE_SIZE_TO_UPLOAD){
			// The handlers are created inside onLooperPrepared, on a thread with a running looper,
			// because the crashing thread spends its time blocked in wait.
			CrashHandlerThread operaThread=new CrashHandlerThread("ResponseOnCrash");
	        operaThread.start();
	        synchronized(syncObj )
	        {
	            // Looping on the condition rather than waiting once covers wakeups that arrive
	            // before both handlers are set.
	            while(crashResponseHandler==null||canUploadHandler==null)
	            {
	                try {
	                    syncObj.wait();
	                } catch (InterruptedException e) {
	                    e.printStackTrace();
	                }
	            }
	        }
	        CrashInfoNet.canUploadInfo(context,canUploadHandler);
            synchronized(syncObj )
            {
                // Blocks until either callback of canUploadHandler stores an answer and notifies.
                while(canUpload == null)
                {
                    try {
                        syncObj.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
			// Any answer other than "n" or "y" logs an error and falls through to the kill at the
			// end.
			if(canUpload.equalsIgnoreCase("n"))
			{
				LogUtil.i("onCrashed","can not upload");
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(1);
				return;
			}
			else if(canUpload.equalsIgnoreCase("y"))
			{
				LogUtil.i("onCrashed","---can upload");
			    // Returning here leaves the process alive until crashResponseHandler's success or
			    // failure callback kills it.
			    ArrayList<CrashInfoCriteria> crashInfos=CrashInfoUtil.genCrashInfoFromFile(context);
                for(int i=0;i<crashInfos.size();i++){
                    LogUtil.i("onCrashed",crashInfos.get(i).getPhoneModel());
                    LogUtil.i("onCrashed",crashInfos.get(i).getAndroidVersion());
                    LogUtil.i("onCrashed",crashInfos.get(i).getCrashInfo());
                }
				CrashInfoNet.reportCrashInfo(context,crashInfos, crashResponseHandler);
				return;
			}
			else
			{
				LogUtil.e("onCrashed","canupload is null");
			}

	      }
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(1);
	}
	
	/**
	 * Builds both response handlers under syncObj once its looper is ready, then wakes the
	 * crashing thread.
	 */
	final class CrashHandlerThread extends HandlerThread{
		public CrashHandlerThread(String name){
			super(name);
		}
		@SuppressLint("HandlerLeak")
		@Override
		protected void onLooperPrepared() {
	        synchronized(syncObj )
	        {
	        	crashResponseHandler =new TextHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						LogUtil.i("CrashInfoResponse", "Failure");
						android.os.Process.killProcess(android.os.Process.myPid());
						System.exit(1);
					}
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						LogUtil.i("CrashInfoResponse", "success " + responseString);
						// Passes null so deleteCrashLogFile uses the context saved by onCrashed,
						// removing the log only after a successful upload.
						CrashInfoUtil.deleteCrashLogFile(null);
						System.out.flush();
						android.os.Process.killProcess(android.os.Process.myPid());
						System.exit(1);
					}
				};
				canUploadHandler=new TextHttpResponseHandler() {
					
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						synchronized(syncObj)
						{
							try {
								JSONObject jo=new JSONObject(responseString);
								// The server's permission is read from the "result" field of the
								// JSON reply.
								canUpload=jo.getString("result");
							} catch (JSONException e) {
								e.printStackTrace();
								canUpload="n";
							}
							syncObj.notify();
						}
					    LogUtil.i("CrashInfoResponse", "canUploadHandler onSuccess " + canUpload);
					}
					
					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString,
							Throwable throwable) {
					    LogUtil.i("CrashInfoResponse", "canUploadHandler onFailure "+responseString);
						synchronized(syncObj)
						{
						    canUpload="n";
						    syncObj.notify();
					   }
					}
				};
				// Wakes onCrashed, which has been waiting for both handlers to become non-null.
				syncObj.notify();
	        }
		}
		
	}
}
