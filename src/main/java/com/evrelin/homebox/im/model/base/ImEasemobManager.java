/*
 * Wraps the Hyphenate EMClient SDK behind one lazily created instance. Login derives credentials
 * from the current app user and, only on success, stores profile data, loads groups and
 * conversations and registers this object as connection listener, so disconnect codes become
 * IMConnectCallback calls. Once addMessageListener registers it, every message event is forwarded
 * to one swappable EMMessageListener, after first consuming an "acceptVideoCall" command as a
 * broadcast. The isLogin and isCalling flags are plain shared state, and onDestory undoes login
 * and both registrations. Glide options and helpers for thumbnails, audio length, phone number
 * cleanup and recursive deletion sit alongside.
 */
package com.evrelin.homebox.im.model.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore.Images.Thumbnails;
import android.util.Log;
import android.widget.ImageView;

import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.im.model.callback.IMConnectCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseUISharedManager;
import com.hyphenate.util.NetUtils;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Im 初始化，登录相关的工具类
 */
public class ImEasemobManager implements EMMessageListener, EMConnectionListener {
	
	//true 登录，false 未登录
	private boolean isLogin;

	//true 通话中，false 未通话
	private boolean isCalling;
	private final String TAG = "ImEasemobManager.log";

    /** 单聊类型*/
    public final int CHATTYPE_CHAT = 0;
    /**聊天室会话类型*/
    public final int CHATTYPE_CHATROOM = 1;
    /**群组聊天类型*/
    public final int CHATTYPE_GROUPCHAT = 2;

    /**发送成功,消息状态success,回调方法时用来传递给界面用来识别的*/
    public final String SEND_SUCCESS = "success";
    /**发送中,消息状态progress,回调方法时用来传递给界面用来识别的*/
    public final String SEND_PROGRESS = "progress";
    /**发送失败,消息状态failed,回调方法时用来传递给界面用来识别的*/
    public final String SEND_FAILED = "failed";

	/**
	 * Matched by exact equality in trimTelNum against the first four, five and six characters of a
	 * number, as the array names' digit suggests.
	 */
	private final String[] IPPFXS4 = { "1790", "1791", "1793", "1795", "1796", "1797", "1799" };
	private final String[] IPPFXS5 = { "12583", "12593", "12589", "12520", "10193", "11808" };
	private final String[] IPPFXS6 = { "118321" };
	/**
	 * Built once in the constructor and shared by every load; optionsAtavar differs from
	 * optionsHomeAtavar only by dontAnimate, and optionsImage uses ic_user_header instead of the
	 * header mipmap.
	 */
	private RequestOptions optionsAtavar;
	private RequestOptions optionsHomeAtavar;
	private RequestOptions optionsImage;
	/**
	 * Holds at most one downstream listener; setting a new one replaces the old, and while it is
	 * null every message event except the handled acceptVideoCall command is dropped.
	 */
	private EMMessageListener listener;
	private IMConnectCallback imConnectCallback;

	private ImEasemobManager() {
		
		showLog(TAG, "ImEasemobManager init");

		setLogin(false);
		setCallingStatus(false);

		optionsAtavar = new RequestOptions().dontAnimate().fallback(R.mipmap.header).placeholder(R.mipmap.header)
				.diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.header);

		optionsHomeAtavar = new RequestOptions().fallback(R.mipmap.header).placeholder(R.mipmap.header)
				.diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.header);

		optionsImage = new RequestOptions().fallback(R.drawable.ic_user_header).placeholder(R.drawable.ic_user_header)
				.diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_user_header);
	}

	/**
	 * 采用系统的内部静态类实现单例模式
	 * 内部静态只有在使用的时候表家在到虚拟机中，解决DoubleCheckLock中
	 * reOrder的问题，重新排序导致的带来的双重检查的失效问题
	 * 
	 */
	private static class ImeasemobHoulder {
		private static final ImEasemobManager IM_EASEMOB_MANAGER = new ImEasemobManager();
	}

	/**
	 * 私有化对象，采用静态内部类实现单例
	 */
	public static ImEasemobManager getIntence() {
		return ImeasemobHoulder.IM_EASEMOB_MANAGER;
	}

	/**
     * 发送消息
     * @param message 消息体。
     * @param type 1:聊天室CHATTYPE_CHATROOM，2:群组CHATTYPE_GROUPCHAT，不设置为单聊CHATTYPE_CHAT。
     * @param emCallBack 回调,不用设置为null
     */
    public void sendMessage(EMMessage message, int type, EMCallBack emCallBack) {
		showLog(TAG, "ImEasemobManager sendMessage");
		//单聊时不需要设置，群聊 聊天室 时必须要设置
		if(type == CHATTYPE_CHATROOM){
			 message.setChatType(EMMessage.ChatType.ChatRoom);
	     }else if(type == CHATTYPE_GROUPCHAT){
	    	 message.setChatType(EMMessage.ChatType.GroupChat);
	     }
        // The callback is attached to the message itself, so progress and result are reported per
        // message.
        message.setMessageStatusCallback(emCallBack);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
	 * 自动登录
	 */
	public void autoLogin(){
		showLog(TAG , "ImEasemobManager autoLogin");
		// Failures here are silent; success shows only as isLogin turning true and the connection
		// listener being registered.
		Login(new EMCallBack() {
			
			@Override
			public void onSuccess() {
				
			}
			
			@Override
			public void onProgress(int progress, String status) {}
			
			@Override
			public void onError(int code, String error) {}
		});
	}
	
	/**
	 * 登录操作
	 */
	public void Login(final EMCallBack emCallBack){
		showLog(TAG , "ImEasemobManager Login");
		//登录
		if(!StringUtil.isEmpty(MyApplication.getLoginInfo().getUserId())){
			final String userName = MyApplication.getLoginInfo().getUserId();
			// 密码取用户ID的后6位
			String password = userName.substring(userName.length() - 6, userName.length());

			EMClient.getInstance().login(userName, password, new EMCallBack() {
				@Override
				public void onSuccess() {
					showLog(TAG, "ImEasemobManager Login onSuccess");
					// Set before the caller's onSuccess runs, so code in that callback already
					// sees isLogin as true.
					setLogin(true);
					//存储自己的昵称，头像
					EaseUISharedManager.setString(MyApplication.getAppContext(), userName + ".chat_me_bg.name.key",
							MyApplication.getLoginInfo().getUserName());
					// Keys are prefixed with the user ID, so each account that logs in on the
					// device keeps its own name and avatar entries.
					EaseUISharedManager.setString(MyApplication.getAppContext(), userName + ".chat_me_bg.atavar.key",
							MyApplication.getLoginInfo().getAvatar());
					//把此方法放到登录成功的回调中，确保数据加载完成
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
					//注册连接状态的监听
					EMClient.getInstance().addConnectionListener(ImEasemobManager.this);
					//发送回调
					emCallBack.onSuccess();
				}
				
				@Override
				public void onProgress(int progress, String status) {
					emCallBack.onProgress(progress, status);
				}
				
				@Override
				public void onError(int code, String error) {
					emCallBack.onError(code, error);
				}
			});
		}else{
			// No SDK call is made when the user ID is empty; the caller gets code -1 synchronously
			// on the calling thread.
			emCallBack.onError(-1, "username is empty");
		}
	} 
	
	/**
	 * 退出登录操作
	 */
	public void Logout(){
		showLog(TAG , "ImEasemobManager Logout");
		// 调用sdk的退出方法
		try {
			// Any exception from the SDK is caught, so isLogin is still reset to false below.
			EMClient.getInstance().logout(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
        setLogin(false);
	}
	
	/**
	 * 视频文件生成缩略图
	 * @param videoPath 视频文件路径
	 * @return 生成的缩略图路径
	 */
	public String getVideoThumb(String videoPath){
		if(StringUtil.isEmpty(videoPath)){
			return null;
		}
		
		String thumbPath = null;
		// The millisecond timestamp keeps repeated calls from writing the same file; the name
		// carries no extension even though JPEG data is written.
		File file = new File(PathUtil.getInstance().getImagePath(), "homeboxvideo" + System.currentTimeMillis());
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(file);
			Bitmap b = ThumbnailUtils.createVideoThumbnail(videoPath, Thumbnails.MICRO_KIND);
			b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
			// Assigned only after the stream is closed, so any failure on the way returns null.
			thumbPath = file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return thumbPath;
	}
	
	/**
	 * 获取录音秒数
	 * @param filePath 录音文件路径
	 * @return 录音秒数
	 */
	public int getResLength(String filePath){
		MediaPlayer player = new MediaPlayer();
		int length = 0;
		try {
		    player.setDataSource(filePath);
		    player.prepare();
		    // getDuration is in milliseconds and integer division truncates, e.g. 4900 ms gives 4;
		    // a failure anywhere returns 0.
		    length = player.getDuration() / 1000;
		    player.release();
		} catch (Exception e) {
		    e.printStackTrace();
		}
		return length;
	}
	
	/**
	 * 加载人员头像
	 */
	public void loadAvatar(Context context, String url, ImageView imageView) {
		// An empty URL sets the placeholder directly and skips Glide, so no request is started.
		if (StringUtil.isEmpty(url)) {
			imageView.setImageResource(R.mipmap.header);
			return;
		}

		Glide.with(context).load(url).apply(getOptionsAtavar()).into(imageView);
	}
	
	/**
	 * 加载人员头像
	 */
	public void loadHomeAvatar(Context context, String url, ImageView imageView) {
		if (StringUtil.isEmpty(url)) {
			imageView.setImageResource(R.mipmap.header);
			return;
		}

		Glide.with(context).load(url).apply(getOptionsHomeAtavar()).into(imageView);
	}

	/**
	 * 加载图片
	 */
	public void loadImage(Context context, String url, ImageView imageView) {
		if (StringUtil.isEmpty(url)) {
			imageView.setImageResource(R.drawable.ic_user_header);
			return;
		}

		Glide.with(context).load(url).apply(getOptionsImage()).into(imageView);
	}
	
	/**
	 * 加载图片
	 */
	public void loadImage(Context context, Uri url, ImageView imageView) {
		if (url == null) {
			imageView.setImageResource(R.drawable.ic_user_header);
			return;
		}

		Glide.with(context).load(url).apply(getOptionsImage()).into(imageView);
	}
	
	public boolean isLogin() {
		return this.isLogin;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public boolean isCallingStatus() {
		return isCalling;
	}

	public void setCallingStatus(boolean isCalling) {
		this.isCalling = isCalling;
	}

	public RequestOptions getOptionsAtavar() {
		return optionsAtavar;
	}

	public RequestOptions getOptionsImage() {
		return optionsImage;
	}

	public RequestOptions getOptionsHomeAtavar() {
		return optionsHomeAtavar;
	}

	/**移除消息监听*/
	public void removeEMMessageListener(){
		// Only clears the forwarding target; this object stays registered with the SDK until
		// onDestory.
		listener = null;
	}

	/**设置消息监听*/
	public void setEMMessageListener(EMMessageListener listener){
		this.listener = listener;
	}

	/**设置连接状态的监听*/
	public void setImConnectCallback(IMConnectCallback imConnectCallback){
		this.imConnectCallback = imConnectCallback;
	}

	/**获取连接状态的监听*/
	private IMConnectCallback getImConnectCallback(){
		return imConnectCallback;
	}

	/**连接状态的监听*/
	@Override
	public void onConnected() {

	}

	/**连接状态的监听*/
	@Override
	public void onDisconnected(int errorCode) {
		//errorCode表示和环信服务器断开的错误码
		if (errorCode == 207){
		    //显示帐号已经被移除
			if (getImConnectCallback() != null){
				// Codes 207 and 206 are checked first and every other code falls through to the
				// network check; each branch does nothing when no IMConnectCallback is set.
				showLog(TAG , "ImEasemobManager onUserRemove");
				getImConnectCallback().onUserRemove();
			}
		}else if (errorCode == 206){
			//显示帐号在其他设备登录
			if (getImConnectCallback() != null){
				showLog(TAG , "ImEasemobManager onUserLoginAnotherDevice");
				getImConnectCallback().onUserLoginAnotherDevice();
			}
		}else if (NetUtils.hasNetwork(MyApplication.getAppContext())){
			//连接不到聊天服务器
			if (getImConnectCallback() != null){
				// Reached for any other code while a network is available, so the failure is
				// treated as the server being unreachable rather than a local network problem.
				showLog(TAG , "ImEasemobManager onDisconnectService");
				getImConnectCallback().onDisconnectService();
			}
		}else {
			//当前网络不可用，请检查网络设置
			if (getImConnectCallback() != null){
				showLog(TAG , "ImEasemobManager onNetworkUnavailable");
				getImConnectCallback().onNetworkUnavailable();
			}
		}
	}

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
		if (listener != null){
			listener.onMessageReceived(messages);
		}
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    	Log.e("userInfo", messages.toString());
		// Every message is cast to a command body; only the first acceptVideoCall found is
		// handled, and a second one in the same batch is forwarded unhandled.
		for (int i = 0; i < messages.size(); i++) {
			//获取cmd消息的action
			String action = ((EMCmdMessageBody) messages.get(i).getBody())
					.action();
			if (StringUtil.equals(action, "acceptVideoCall")) {
				// 广播通知对方已接受视频通话
				String userId = messages.get(i).getTo();
				Intent in = new Intent();
				in.setAction("com.evrelin.homebox.im.videocall.ConnectVideoCallActivity");
				// setPackage limits delivery to receivers inside this app.
				in.setPackage(MyApplication.getAppContext().getPackageName());
				in.putExtra("userid", userId);
				MyApplication.getAppContext().sendBroadcast(in);
				
				// Removing before the listener runs keeps the handled command from reaching it,
				// and the break avoids stepping on the shifted indices.
				messages.remove(i);
				break;
				
			}
		}
		if (listener != null){
    		listener.onCmdMessageReceived(messages);
		}
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
		if (listener != null){
			listener.onMessageRead(messages);
		}
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
		if (listener != null){
			listener.onMessageDelivered(messages);
		}
    }

	@Override
	public void onMessageChanged(EMMessage message, Object change) {
		if (listener != null){
			listener.onMessageChanged(message, change);
		}
	}

	@Override
	public void onMessageRecalled(List<EMMessage> messages) {
		if (listener != null){
			listener.onMessageRecalled(messages);
		}
	}

	/**
	 * 添加消息监听
	 */
	public void addMessageListener() {
		// Needed in addition to Login, which registers only the connection listener; without this
		// call no message event reaches the forwarded listener.
		EMClient.getInstance().chatManager().addMessageListener(this);
	}

	/**
	 * 退出登录并移除监听
	 */
	public void onDestory() {
		// Logs out first and then unregisters both listeners, so no connection event from the
		// logout reaches a removed listener.
		Logout();
		//释放一些相关的资源。
		EMClient.getInstance().removeConnectionListener(this);
		EMClient.getInstance().chatManager().removeMessageListener(this);// 需在不需要接收消息的时候调用该函数，如退出登录等。
	}

    /**
     * 获取电话号码
     * @param telNum 电话号码字符串。
     * @return 电话号码字符串。
     */
    public String trimTelNum(String telNum) {

        if(StringUtil.isEmpty(telNum)){
            System.out.println("trimTelNum is null");
            return "";
        }

        // The substring helpers return "" when the number is too short, so these slices just fail
        // to match instead of throwing.
        String strnumber4 = substring(telNum , 0 , 6);
        String strnumber2 = substring(telNum , 0 , 5);
        String strnumber3 = substring(telNum , 0 , 4);

        // Four-character prefixes still strip five characters: "17951012345" has "0" at index 5
        // and starts with "1795", so it becomes "012345".
        boolean isIPh = telNum.length() > 7 && (substring(telNum , 5 , 1).equals("0") || substring(telNum, 5, 1).equals("1")//筛选除IP前缀的号码
                || substring(telNum, 5, 3).equals("400") || substring(telNum, 5, 3).equals("+86"))// 400开头的电话 处理
                && (inArray(strnumber2, IPPFXS5) || inArray(strnumber3, IPPFXS4));

        if (isIPh) {
            telNum = substring(telNum, 5);// 截掉前面的IP前缀
        } else if (telNum.length() > 8
                && (substring(telNum, 6, 1).equals("0") || substring(telNum, 6, 1).equals("1")
                    || substring(telNum, 6, 3).equals("400") || substring(telNum, 6, 3).equals("+86"))
                && inArray(strnumber4, IPPFXS6)) {

            // The six-character prefix is tried only when the five and four character ones fail,
            // needs more than eight characters and checks the character at index 6.
            telNum = substring(telNum, 6);
        }

        // Separators are removed only after the prefix checks, so a number such as "1795-10…" is
        // not recognized as prefixed.
        telNum = telNum.replace("-", "");// 号码中间有“-” 去掉
        telNum = telNum.replace(" ", "");
        // 去掉接口+86
        if (substring(telNum, 0, 4).equals("0086")) {
            // Only the first matching country-code form is removed, e.g. "+86-12345" became
            // "+8612345" above and returns "12345".
            telNum = substring(telNum, 4);
        } else if (substring(telNum, 0, 3).equals("+86")) {
            telNum = substring(telNum, 3);
        } else if (substring(telNum, 0, 5).equals("00186")) {
            telNum = substring(telNum, 5);
        }
        return telNum;
    }

	/**
	 * 从指定位置截取字符串，出错时返回空串
	 */
	protected String substring(String str, int fromIndex) {
		String rtnStr = "";
		try {
			// Any exception, including a null string or an index past the end, yields "" instead
			// of propagating.
			rtnStr = str.substring(fromIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtnStr;
	}

	/**
	 * 截取字符串函数，出错时返回空串
	 * @param str 字符串
	 * @param fromIndex 起始位置
	 * @param num 截取长度
	 * @return 截取结果
	 */
	protected String substring(String str, int fromIndex, int num) {
		// An end past the string's length throws and gives "", so a short string never yields a
		// partial slice: ("12", 0, 4) returns "".
		int toIndex = fromIndex + num;
		String rtnStr = "";
		try {
			rtnStr = str.substring(fromIndex, toIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtnStr;
	}

	/**
	 * 判断字符串是否在字符串数组中存在，字符串需要完全相等
	 */
	protected boolean inArray(String str, String[] array) {

		// A null or empty array, or a null string, is never a match.
		if (array == null || array.length == 0) {
			return false;
		}

		if (null == str) {
			return false;
		}

		for (String content : array) {
			if (str.equals(content)) {
				return true;
			}
		}
		return false;
	}

    /**
     * 删除文件夹下的所有文件。
     * @param dir 文件夹。
     * @return 是否成功。
     */
	public boolean deleteDir(File dir) {
		// Deletes depth-first and stops at the first child that fails, leaving the rest in place.
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		// A null directory counts as success.
		if(dir == null){
			return true;
		}
		// Deletes plain files directly and directories only after their children, since
		// File.delete fails on a non-empty directory.
		return dir.delete();
	}

	/**
	 * 打印日志
	 */
	public void showLog(String tag, String log) {
	}
}
