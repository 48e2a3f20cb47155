/*
 * Wraps a native broadcast receiver library loaded from "broadcast_frame": plain fields hold
 * tuning settings, public methods forward commands to native methods, and native code posts events
 * back through postEventFromNative. Those events become Messages on an EventHandler bound to a
 * looper, so the signal, video, audio, data and event callbacks run on that looper's thread.
 * Callbacks are registered by the command that produces them: init for events, find for signal,
 * select for video and audio, data for data. The record methods refuse to run until init has
 * stored an event callback, and exit drops the signal, video, audio and event callbacks.
 */
package com.lge.broadcast.tdmb;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class Dmb {
	private int mNativeContext;

	private SurfaceHolder mSurfaceHolder;

	private EventHandler mEventHandler;
	private int mOpMode;
	private int mFreq;
	private int mIsCalledSelect;
	/**
	 * Set to 1 by both select overloads and cleared to 0 by getFic; getFic reads it to decide
	 * whether it may run for a frequency other than mFreq.
	 */
	private int mChannelID;
	private int mXSCTy;
	private int mSubChannelSize;
	private int mfecScheme;
	private int mNationInfo;

	private Surface mSurface;

	/**
	 * 1 when the constructor found a looper; postEventFromNative sends messages to the handler
	 * only in that case.
	 */
	private int main_loop = 0;
	private SignalCallback mSignalCallback = null;
	private VideoCallback mVideoCallback = null;
	private AudioCallback mAudioCallback = null;
	private DataCallback mDataCallback = null;
	private EventCallback mEventCallback = null;
	private static final String TAG = "Dmb";

	/**
	 * These values must match the what codes native code passes to postEventFromNative, because
	 * handleMessage switches on them to pick a callback.
	 */
	private static final int SIGNAL_CALLBACK = 0;
	private static final int VIDEO_CALLBACK = 1;
	private static final int AUDIO_CALLBACK = 2;
	private static final int DATA_CALLBACK = 3;
	private static final int EVENT_CALLBACK = 4;

	static {
		System.loadLibrary("broadcast_frame");
	}

	/**
	 * Picks the calling thread's looper if it has one, otherwise the main looper, so callbacks run
	 * on that thread. A WeakReference is handed to native_setup so the native side can post events
	 * without keeping this object reachable; postEventFromNative unwraps it.
	 */
	Dmb() {
		Log.e(TAG, "[Dmb.java] Dmb Constructor called");
		Looper looper;
		if ((looper = Looper.myLooper()) != null) {
			main_loop = 1;
			mEventHandler = new EventHandler(this, looper);
		} else if ((looper = Looper.getMainLooper()) != null) {
			main_loop = 1;
			mEventHandler = new EventHandler(this, looper);
		} else {
			mEventHandler = null;
			main_loop=0;
		}

		native_setup(new WeakReference(this));
		Log.e(TAG, "[Dmb.java] Dmb Constructor end");
	}

	/**
	 * Factory that just runs the package-private constructor.
	 */
	public static Dmb open() {
		return new Dmb();
	}

	public int getOpMode(){
		return mOpMode;
	}
	public void setOpMode(int OpMode){
		mOpMode = OpMode;
	}
	public int getFreq(){
		return mFreq;
	}
	public void setFreq(int Freq){
		mFreq = Freq;
	}
	public int getIsCalledSelect(){
		return mIsCalledSelect;
	}
	public void setIsCalledSelect(int IsCalledSelect){
		mIsCalledSelect = IsCalledSelect;
	}	
	public int getChannelID(){
		return mChannelID;
	}
	public void setChannelID(int ChannelID){
		mChannelID = ChannelID;
	}
	
	public int getServiceComponentType(){
		return mXSCTy;
	}
	public void setServiceComponentType(int XSCTy){
		mXSCTy = XSCTy;
	}	

	public void setFecScheme(int FecScheme) {
		mfecScheme = FecScheme;

	}
	public int getFecScheme(){
		return mfecScheme;
	}
	
	public int getSubChannelSize() {
		return mSubChannelSize;

	}

	public void setSubChannelSize(int SubChannelSize) {
		mSubChannelSize = SubChannelSize;		

	}
	
	public int getNationInfo(){
		return mNationInfo;
	}
	public void setNationInfo(int NationInfo){
		mNationInfo = NationInfo;
	}
	
	
	public final native int getSignal(int dummy);

	public final native String getName(int dummy);

	public final native void save();

	public final native int getDuration();
	
	/**
	 * This is called from Native Code by Event.
	 */

	private static void postEventFromNative(Object dmb_ref, int what, int arg1,
				int arg2, Object obj) 
	{
			// The weak reference is cleared once the Dmb has been collected; the event is then
			// dropped.
			Dmb dmb = (Dmb)((WeakReference)dmb_ref).get();
			
			if (dmb == null)
				return;
			if (dmb.mEventHandler != null) {
				Message m = null;
				if (dmb.main_loop==1)
				{
					Log.e(TAG, "main loop 1 ");
					// what, arg1, arg2 and obj are copied unchanged into the Message;
					// handleMessage reads them back as the callback arguments.
					m = dmb.mEventHandler
					.obtainMessage(what, arg1, arg2, obj);
					dmb.mEventHandler.sendMessage(m);
				}
				else
					m = dmb.mEventHandler.obtainMessage(what, arg1,arg2, obj);
			
			}
	}
	/**
	 * Releases native resources when the object is collected without release having been called.
	 */
	@Override
	protected void finalize() {
		native_release();
	}
	
	public final void release() {
		native_release();
	}

	/**
	 * The callback is stored before native_init so that events posted during initialisation can
	 * reach it; record also returns -1 until this callback is set.
	 */
	public final void init(int op_mode, int live_flag, EventCallback cb) {
		mEventCallback = cb;
		Log.i(TAG, "init_v1( op_mode =" + op_mode + ", live_flag ="
				+ live_flag + ")");
		native_init(op_mode, live_flag);
	}

	/**
	 * Same as the two-argument form, but also stores nationInfo in mNationInfo before passing it
	 * to native_init.
	 */
	public final void init(int op_mode, int live_flag, int nationInfo, EventCallback cb) {	
		mEventCallback = cb;
		setNationInfo(nationInfo);
		Log.i(TAG, "init_v2( op_mode =" + op_mode + ", live_flag =" + live_flag
				+ ", nation_info =" + nationInfo + ")");
		native_init(op_mode, live_flag, nationInfo);

	}

	/**
	 * The callbacks are cleared before native_exit, so any messages still queued find null
	 * callbacks in handleMessage and are skipped.
	 */
	public final void exit() {
		/* Event, EventListener Unregister */
		mSignalCallback = null;
		mVideoCallback = null;
		mAudioCallback = null;
		mEventCallback = null;
		native_exit();
	}

	/**
	 * The signal callback is set first so that signal events produced by the search have a
	 * receiver.
	 */
	public final void find(int freq, SignalCallback signal_cb) {
		mSignalCallback = signal_cb;
		native_find(freq);
	}

	/**
	 * The settings are stored through the setters before native_select, which takes no arguments.
	 * Setting IsCalledSelect to 1 lets the next getFic run for any frequency. The service
	 * component type, sub-channel size and FEC scheme keep whatever values they had before.
	 */
	public final void select(int op_mode, int freq, int channelID, VideoCallback video_cb,
				AudioCallback audio_cb) {
		mVideoCallback = video_cb;
		mAudioCallback = audio_cb;
		setOpMode(op_mode);
		setFreq(freq);
		setChannelID(channelID);
		setIsCalledSelect(1);		
		Log.i("Dmb", "select_v1( op_mode =" + op_mode + ", freq =" + freq
				+ ", channelID =" + channelID + ")");
		native_select();
	}

	/**
	 * Like the short form, but also stores service component type, sub-channel size and FEC scheme
	 * before native_select.
	 */
	public final void select(int op_mode, int freq, int channelID, int ty,
			int subChannelSize, int fecScheme, VideoCallback video_cb,
			AudioCallback audio_cb) {
		mVideoCallback = video_cb;
		mAudioCallback = audio_cb;
		setOpMode(op_mode);
		setFreq(freq);
		setChannelID(channelID);
		setServiceComponentType(ty);
		setSubChannelSize(subChannelSize);
		setFecScheme(fecScheme);
		setIsCalledSelect(1);
		Log.i("Dmb", "select_v2( op_mode =" + op_mode + ", freq =" + freq
				+ ", channelID =" + channelID + ", xSCTy =" + ty
				+ ", subChannelSize =" + subChannelSize + ", fecScheme = "
				+ fecScheme + ")");
		native_select();

	}
	
	/**
	 * Returns -1 without a native call only when no select has happened since the last getFic and
	 * freq differs from mFreq. Example: after select with freq 100, getFic(200) runs
	 * native_getFic(200), clears the flag and returns 0. A second getFic(200) then returns -1
	 * because 100 != 200, while getFic(100) would still run.
	 */
	public final int getFic(int freq) {
		Log.i(TAG, "getFic = " + getIsCalledSelect() 
				+ " getFreq = "+getFreq()
				+" freq = " + freq);
		if (getIsCalledSelect() == 0 && getFreq() != freq )
			return -1;
		else
			native_getFic(freq);
		// Clearing the flag ties the next getFic to the selected frequency again until another
		// select.
		setIsCalledSelect(0);
		return 0;
	}

	public final void getDataGroup(int group_id) {
		native_getDataGroup(group_id);
	}

	public final void setPlayMode(int mode) {
		native_setPlayMode(mode);
	}

	public final void play() {
		native_play();
	}

	/**
	 * Requires a prior init with a non-null callback. It then delegates to makeFileDescriptor with
	 * req 0, which creates or opens the file named by name and calls the descriptor form of
	 * record.
	 */
	public final int record(int rec_mode, String name, long rec_total_size) {
		Log.e(TAG, "record");
		if (mEventCallback == null) {
			Log.e(TAG, "[Dmb.java] mEventCallback is null");
			return -1;
		}
		return makeFileDescriptor(0, rec_mode, name, rec_total_size);
	}

	/**
	 * start to recording
	 * 
	 * @param rec_mode
	 *            Recording mode option
	 * @param name
	 *            Recording name
	 * @param rec_total_size
	 *            Max file size for recording
	 * @param fd
		       FileDescriptor to write
	 * @return native result, or -1 if fd or the event callback is missing
	 **/
	public final int record(int rec_mode, String name, FileDescriptor fd,
			long rec_total_size) {
		Log.e(TAG, "record with fd");
		int result = -1;
		// result stays -1 here, and native_record_fd is not called.
		if (fd == null || mEventCallback == null) 
		Log.e(TAG, "[Dmb.java] record fd or mEventCallback is null");
		else {
			Log.e(TAG, "[Dmb.java] record fd = " + fd);	
			result = native_record_fd(rec_mode, name, fd, rec_total_size);
		}
		return result;
	}

	public final void cancelRecord() {
		native_cancelRecord();
	}

	public final void stopRecord() {
		native_stopRecord();
	}

	/**
	 * pid is passed through as the sub-channel id; matching data events are delivered to data_cb
	 * via DATA_CALLBACK.
	 */
	public final void data(int mode, int pid, DataCallback data_cb) {
		mDataCallback = data_cb;
		native_data(mode, pid);
	}

	/* Video - VideoDimension */
	public class VideoDimension {
		private final int xpos;
		private final int ypos;
		private final int width;
		private final int height;
		private final int rotate;

		public VideoDimension(int xpos, int ypos, int width, int height, int rotate) {
			this.xpos = xpos;
			this.ypos = ypos;
			this.width = width;
			this.height = height;
			this.rotate = rotate;
		}
	}
	
	public final void setVideoDimension(int xpos, int ypos, int width, int height, int rotate, SurfaceHolder sh) {
		VideoDimension VD = new VideoDimension(xpos, ypos, width, height, rotate);
		// sh must be non-null, since its Surface is taken here.
		native_setVideoDimension(VD.xpos, VD.ypos, VD.width, VD.height, VD.rotate,sh.getSurface());
	}	
	
	private final native void native_setVideoDimension(int xpos, int ypos, int width, int height, int rotate, Surface sh);
	
	/* Video - VideoQuality */
	public class VideoQuality {
		private final int brightness;
		private final int contrast;
		private final int saturation;
		private final int hue;

		public VideoQuality(int brightness, int contrast, int saturation, int hue) {
			this.brightness = brightness;
			this.contrast = contrast;
			this.saturation = saturation;
			this.hue = hue;
		}
	}

	private final native void native_setVideoQuality(int brightness, int contrast, int saturation, int hue);

	/**
	 * The VideoQuality object only bundles the four values before they are unpacked into the
	 * native call.
	 */
	public final void setVideoQuality(int brightness, int contrast, int saturation, int hue) {
		VideoQuality VQ = new VideoQuality(brightness, contrast, saturation, hue);
		native_setVideoQuality(VQ.brightness, VQ.contrast,VQ.saturation, VQ.hue);
	}

	/* Audio */
	public class Audio {
		private final int volume;
		private final int sampleFreq;

		public Audio(int volume, int sampleFreq) {
			this.volume = volume;
			this.sampleFreq = sampleFreq;
		}

	}

	private final native void native_setAudio(int volume, int sampleFreq);

	/**
	 * The Audio object only bundles the two values before they are unpacked into the native call.
	 */
	public final void setAudio(int volume, int sampleFreq) {
		Audio AV = new Audio(volume, sampleFreq);
		native_setAudio(AV.volume, AV.sampleFreq);
	}

	public final void captureScreen() {
		Log.e(TAG, "captureScreen");
		// The file sits in a DMB folder under external storage, which this code does not create;
		// if that folder is absent, createNewFile throws IOException, makeFileDescriptor logs it,
		// and no capture runs. req 1 selects the capture branch, and the returned result is
		// discarded.
		String path = Environment.getExternalStorageDirectory().toString() + "/DMB/dmb.rgb";	
		makeFileDescriptor(1, 0, path, 0);
	}

	public final void captureScreen(FileDescriptor fd) {
		Log.e(TAG, "captureScreen with fd");
		if (fd == null)
			Log.e(TAG, "[Dmb.java] captureScreen fd is null");
		else
			Log.e(TAG, "[Dmb.java] captureScreen fd = " + fd);
		// A null fd is only logged, and it is still passed to native_captureScreen_fd.
		native_captureScreen_fd(fd);
	}

	public final void setBypass(int bypass) {
		native_setBypass(bypass);
	}

	/**
	 * The seven values are passed in order to native_setColor.
	 */
	public final void setColor(int value1, int value2, int value3, int value4, int value5, int value6,
				   int value7) {
		native_setColor(value1, value2, value3, value4, value5, value6, value7);
	}

	public final void selectAntenna(int ant) {
		native_selectAntenna(ant);
	}

	public final void pause() {
		native_pause();
	}

	public final void resume() {
		native_resume();
	}

	/**
	 * Creates name if it is missing, opens it for writing, and hands the stream's descriptor to
	 * record (req 0) or captureScreen (any other req). The stream is closed in finally, so the
	 * descriptor is valid only for the duration of that call. Returns -1 on I/O failure, record's
	 * result when recording, and 0 after a capture.
	 */
	public final int makeFileDescriptor(int req, int rec_mod, String name,long total_size) {
		Log.e(TAG, "[Dmb.java] FileDescriptor : " + name + " , req : " + req);
		FileDescriptor filedescriptor = null;
		FileOutputStream outputstream = null;
		int result = -1;
		try 
		{
			File DMBFile = new File(name);
			if (DMBFile.exists() == false) 
			{
				Log.e(TAG, "[Dmb.java] DMBFile.exists is false.");
				DMBFile.createNewFile();
			}

			if (DMBFile.exists()) 
			{
				// Opening with FileOutputStream(File) truncates any existing content, so each
				// recording or capture starts from an empty file.
				outputstream = new FileOutputStream(DMBFile);
				filedescriptor = outputstream.getFD();
				Log.e(TAG, "[Dmb.java] filedescriptor=" + filedescriptor);

				if (req == 0) // Recording
					result = record(rec_mod, name, filedescriptor,total_size);
				else {
					// Capture
					captureScreen(filedescriptor);
					result = 0;
				}
			}
		} catch (FileNotFoundException e) {
			Log.e(TAG, "[Dmb.java] FileDescriptor FileNotFoundException");
		} catch (IOException e) {
			Log.e(TAG, "[Dmb.java] FileDescriptor IOException");
		} finally {
			Log.e(TAG, "[Dmb.java] FileDescriptor finally outputstream = " + outputstream);
			Log.e(TAG, "[Dmb.java] FileDescriptor filedescriptor1 = "+ filedescriptor);
			// Runs on both success and exception paths, so the descriptor is never left open after
			// this method returns.
			if (outputstream != null) {
				try {
					outputstream.close();
					Log.e(TAG, "[Dmb.java] FileDescriptor filedescriptor2 = " + filedescriptor);
				} catch (IOException e) {
					Log.e(TAG, "[Dmb.java] inputstream.IOException");
				}
			}
		}
		return result;
	}

	

	/**
	 * Receives the WeakReference built in the constructor; native code later passes it back as
	 * dmb_ref.
	 */
	private final native void native_setup(Object Dmb_This);

	private final native void native_release();

	private final native void native_init(int op_mode, int live_flag);

	private final native void native_init(int op_mode, int live_flag,int nation_info);

	private final native void native_exit();

	private final native void native_find(int freq);

	private final native void native_select();

	private final native void native_getFic(int freq);

	private final native void native_getDataGroup(int group_id);

	private final native void native_setPlayMode(int mode);

	private final native void native_play();

	private final native int native_record(int rec_mode, String name,
			long rec_total_size);

	private final native int native_record_fd(int rec_mode, String name,
			FileDescriptor fd, long rec_total_size);

	private final native void native_cancelRecord();

	private final native void native_stopRecord();

	private final native void native_data(int mode, int sub_ch_id);

	private final native void native_captureScreen();

	private final native void native_captureScreen_fd(FileDescriptor fd);

	private final native void native_setBypass(int bypass);

	private final native void native_setColor(int xpos, int ypos, int width, int height ,int rotate, int hal_col_fmt, int hal_col_bg);

	private final native void native_selectAntenna(int ant);

	private final native void native_pause();

	private final native void native_resume();

	/**
	 * All five callback interfaces are invoked from EventHandler on the looper chosen in the
	 * constructor, and each receives the Dmb that owns the handler.
	 */
	public interface SignalCallback {
		void onSignal(int signal, Dmb dmb);
	}

	public interface EventCallback {
		void onEvent(int event, Dmb dmb);
	}

	public interface VideoCallback {
		void onVideo(int width, int height, Dmb dmb);
	}

	public interface AudioCallback {
		void onAudio(int channel, int size, Dmb dmb);
	}

	public interface DataCallback {
		/**
		 * data is msg.obj cast to byte[]; length comes from arg2 and subChId from arg1.
		 */
		void onData(int subChId, int length, byte[] data, Dmb dmb);
	}

	/**
	 * Reads the outer callback fields when a message is dispatched, not when it is posted, so a
	 * callback replaced or cleared in between decides what happens.
	 */
	private class EventHandler extends Handler {
		private Dmb mDmb;

		public EventHandler(Dmb dmb, Looper looper) {
			super(looper);
			mDmb = dmb;
		}

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case SIGNAL_CALLBACK:
				if (mSignalCallback != null)
					mSignalCallback.onSignal(msg.arg1, mDmb);
				return;

			case VIDEO_CALLBACK:
				if (mVideoCallback != null)
					mVideoCallback.onVideo(msg.arg1, msg.arg2, mDmb);
				return;

			case AUDIO_CALLBACK:
				if (mAudioCallback != null)
					mAudioCallback.onAudio(msg.arg1, msg.arg2, mDmb);

				return;

			case DATA_CALLBACK:
				if (mDataCallback != null)
					mDataCallback.onData(msg.arg1, msg.arg2, ((byte[]) msg.obj), mDmb);
				return;

			case EVENT_CALLBACK:
				Log.e(TAG, "Event " + msg.arg1);
				if (mEventCallback != null)
					mEventCallback.onEvent(msg.arg1, mDmb);
				return;

			// Unrecognised what codes are logged and otherwise ignored.
			default:
				Log.e(TAG, "Unknown message type " + msg.what);
				return;
			}

		}

	}
}
