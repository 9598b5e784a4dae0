/*
 * Bound service that plays one audio source with a single MediaPlayer and reports start, stop and
 * completion to an optional PlaybackCallback. Clients bind, get the service from MediaBinder, set
 * the path and callback on it, then call reset to prepare the source before play; onDestroy
 * releases the player.
 */
package com.brametra.magic_star.utils;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

public class MediaService extends Service {

    private MediaBinder binder = new MediaBinder();

    private PlaybackCallback listener;
    public MediaPlayer player = new MediaPlayer();
    private String sourcePath;

    public MediaService() {
        // sourcePath is still null at construction, so this returns without touching the player;
        // the source is first prepared by MediaBinder.reset.
        prepareSource();
    }

    public void setSourcePath(String path) {
        sourcePath = path;
    }

    public void setListener(PlaybackCallback listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binder.release();
    }

    private void prepareSource() {
        if (TextUtils.isEmpty(sourcePath)) {
            return;
        }
        // Prepares synchronously, so the call blocks until the source is ready; an IOException is
        // only logged and leaves the player unprepared.
        try {
            //播放结束监听
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (listener != null)
                        listener.onCompleted();
                }
            });
            player.setDataSource(sourcePath);
            player.prepare();
        } catch (IOException e) {
            Log.d("MediaService", "设置资源，准备阶段出错");
            e.printStackTrace();
        }
    }


    public class MediaBinder extends Binder {
        //获取service实例
        public MediaService getService() {
            return MediaService.this;
        }

        //播放
        public void play() {
            if (!player.isPlaying()) {
                player.start();
                if (listener != null)
                    listener.onStarted();
            }
        }

        //停止播放
        public void stop() {
            if (player.isPlaying()) {
                player.stop();
            }
            // onStopped fires even when nothing was playing. A stopped MediaPlayer has to be
            // prepared again before it can start, which reset does.
            if (listener != null)
                listener.onStopped();
        }

        //重置播放内容
        public void reset() {
            if (player.isPlaying()) {
                player.stop();
            }
            player.reset();
            prepareSource();
        }

        //回收
        public void release() {
            // Setting player to null after releasing it makes the release called from onDestroy
            // run at most once.
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        }
    }

    public interface PlaybackCallback {
        void onStarted();
        void onStopped();
        void onCompleted();
    }


}
