/*
 * Started service that records microphone audio to an MPEG-4 file while posting the elapsed
 * seconds over EventBus. onStartCommand takes the output path from the intent and calls
 * startRecording, which makes the path, configures and starts the MediaRecorder, and starts a
 * one-second timer; onDestroy calls stopRecording to end both. The recording flag keeps a second
 * start command from opening another recorder.
 */
package com.brametra.magic_star.utils;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import com.brametra.magic_star.model.event.MsgEvent;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import debug.log.Logger;
import org.greenrobot.eventbus.EventBus;

public class RecordingService extends Service {


    private String fileName = null;
    private String filePath = null;


    private MediaRecorder recorder = null;
    private long startTime = 0;
    private long duration = 0;


    private int elapsedSeconds = 0;
    /**
     * True only between a successful start and stopRecording; it decides whether recorder.stop is
     * called.
     */
    private boolean recording = false;
    private Timer timer;
    private TimerTask timerTask;

    public RecordingService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (recording) {
            //是否正在录制中
            return START_STICKY;
        }
        //获取传送过来的文件路径
        if (intent == null) {
            // A sticky restart has no screen waiting for this recording.
            stopSelf();
            return START_NOT_STICKY;
        }
        // A missing extra leaves filePath null, and prepareOutputPath then generates a path.
        filePath = intent.getStringExtra("EXTRA_PATH_KEY");
        startRecording();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (recorder != null) {
            stopRecording();
        }
        super.onDestroy();
    }

    public void startRecording() {
        prepareOutputPath();
        // MediaRecorder needs the audio source set before the output format, and the format before
        // the output file and encoder, so this order must be kept.
        recorder = new MediaRecorder();
        //设置声音来源
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        //设置编码格式
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(filePath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioEncodingBitRate(192000);
        try {
            recorder.prepare();
            recorder.start();
            //记录开始时间
            startTime = System.currentTimeMillis();
            startTimer();
            recording = true;
            Logger.info("start record");
        } catch (IOException e) {
            // On failure the recorder is released and nulled and recording stays false, so no
            // timer runs and onDestroy skips stopRecording.
            Logger.error("prepare() failed %s", e.getMessage());
            recorder.release();
            recorder = null;
        }
    }

    //开始计时
    private void startTimer() {
        elapsedSeconds = 0;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, first one second after start and then every
                // second at a fixed rate.
                elapsedSeconds++;
                Logger.info("recording %s", elapsedSeconds);
                //更新已录制秒数
                EventBus.getDefault().post(new MsgEvent(8, elapsedSeconds));
            }
        };
        timer.scheduleAtFixedRate(timerTask, 1000, 1000);
    }

    //生成文件路径
    public void prepareOutputPath() {

        // Without a path, the file goes to SoundRecorder under external storage, named kol_ plus
        // the current milliseconds with an .mp4 suffix; with a path, only its parent folders are
        // created.
        if (TextUtils.isEmpty(filePath)) {
            fileName = "kol_" + System.currentTimeMillis() + ".mp4";
            filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            filePath += "/SoundRecorder/";
            File f = new File(filePath);
            if (!f.exists()) {
                f.mkdirs();
            }
            filePath += fileName;
        } else {
            File saveFile = new File(filePath);
            if (!saveFile.getParentFile().exists()) {
                saveFile.getParentFile().mkdirs();
            }
        }

        Logger.info("record path is %s", filePath);

    }

    public void stopRecording() {
        // duration is measured before the pause, so a 200 ms recording logs 200 even though stop
        // runs about 700 ms after start; any recording under 500 ms waits the full 500 ms and
        // blocks the calling thread.
        duration = System.currentTimeMillis() - startTime;
        //防止录音时间太短
        if (duration < 500) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        //停止录音
        if (recording) {
            recorder.stop();
        }
        recorder.release();
        //清除计数器
        if (timer != null) {
            timer.cancel();
            timerTask.cancel();
            timerTask = null;
            timer = null;
        }
        recording = false;
        recorder = null;

        Logger.info("record end time %s path %s", duration, filePath);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
