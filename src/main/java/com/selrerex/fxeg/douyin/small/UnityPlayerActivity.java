/*
 * Builds one UnityPlayer on this activity after the base onCreate and installs it as the whole
 * content view; the protected field keeps that player reachable from subclasses.
 */
package com.selrerex.fxeg.douyin.small;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Hosts the Unity player: creates it and shows it as the whole window's content.
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }
}
