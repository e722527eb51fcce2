/*
 * Holds playback settings for a player as one shared, chainable store, where each setter returns
 * this so calls can be strung together. It covers the content URI, the proxy URL, the token, the
 * ticket, the user id, the user agent, a config path, the host activity, the target view and the
 * start state. Subclasses read the values back through the getters when they build playback.
 */
package com.cyneria.digimultidrmlibrary;

import android.app.Activity;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class BasePlayer {
	
	private String mToken;
	private String mTicket;
	private Uri contentUriList;
	private String mProxyUrl;
	private Activity mActivity;
	/**
	 * C.TIME_UNSET marks that no start position has been set; a caller passes a real millisecond
	 * position through setPlayerPosition to resume.
	 */
	private long mPlayerPosition = C.TIME_UNSET;
	/**
	 * Defaults to true, so playback starts as soon as it is ready unless setPlayWhenReady(false)
	 * is called.
	 */
	private boolean playWhenReady = true;
	private String mUserAgent;
	private PlayerView customExoPlayerView;
	private String userId;
	private String configPathForAkamai;


	public BasePlayer(){
		
	}
	public PlayerView getPlayerView()
	{
		return customExoPlayerView;
	}
	
	public BasePlayer playOn(PlayerView customPlayerView)
	{
		customExoPlayerView = customPlayerView;
		return this;
	}
	
	public BasePlayer setContentUri(Uri url){
		contentUriList = url;
		return this;
	}
	
	public BasePlayer attachActivity(Activity activity){
		mActivity = activity;
		return this;
	}
	
	public BasePlayer setProxyUrl(String url){
		mProxyUrl = url;
		return this;
	}

	public BasePlayer setToken(String token){
		this.mToken = token;
		return this;
	}
	
	public BasePlayer setTicket(String ticket){
		this.mTicket = ticket;
		return this;
	}

	public BasePlayer setUserId(String userId) {
		this.userId = userId;
		return this;
	}

	public BasePlayer setPlayWhenReady(boolean playWhenReady) {
		this.playWhenReady = playWhenReady;
		return this;
	}

	public BasePlayer setUserAgent(String userAgent) {
		this.mUserAgent = userAgent;
		return this;
	}

	public BasePlayer setConfigPathForAkamai(String configPath) {
		this.configPathForAkamai = configPath;
		return this;
	}
	
	public Uri getContentUri(){
		return contentUriList;
	}
	
	public String  getProxyUrl(){
		return mProxyUrl;
	}
	
	public String getTicket(){
		return this.mTicket;
	}
	public String getToken(){
		return this.mToken;
	}

	public String getUserAgent() {
		return this.mUserAgent;
	}

	public Activity getAttachedActivity(){
		return this.mActivity;
	}

	public long getPlayerPosition(){
		return this.mPlayerPosition;
	}

	public boolean playWhenReady(){
		return playWhenReady;
	}

	public BasePlayer setPlayerPosition(long mPlayerPosition) {
		this.mPlayerPosition = mPlayerPosition;
		return this;
	}

	public String getUserId() {
		return userId;
	}

	public String getConfigPathForAkamai() {
		return configPathForAkamai;
	}

}
