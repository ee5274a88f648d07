/*
 * Singleton that holds the current MediaPlayer and forwards seeks to it. While no player is held,
 * seeks are ignored.
 */
package com.teltavia.yy.util;

import android.media.MediaPlayer;

/**
 * 媒体播放帮助(单例): 持有当前播放器
 */
public class MediaHelp {
    private static MediaHelp instance;
    // 当前播放器, 没有播放时为 null
    private MediaPlayer mMediaPlayer;

    /**
     * The single instance is created lazily under synchronization.
     */
    public static synchronized MediaHelp getInstance() {
        if (instance == null) {
            instance = new MediaHelp();
        }
        return instance;
    }

    /**
     * 播放位置跳到 msec 毫秒
     */
    public void seekTo(int msec) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(msec);
        }
    }
}
