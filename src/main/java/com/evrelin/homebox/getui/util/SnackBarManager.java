/*
 * Builds a custom Snackbar for an incoming request by inflating a layout with avatar, title,
 * content, an agree button and a blurred background into the Snackbar's own view, and shows it
 * only after the avatar load ends. getRequestSnackbar creates and styles the Snackbar,
 * getRequestSnackbarView fills the layout from the bean and wires the clicks, and loadAvatar loads
 * the image through Glide and reports back through the listener that calls show. The class wraps a
 * Context and uses it for colors, inflation and Glide.
 */
package com.evrelin.homebox.getui.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.getui.empty.GetuiRequestSnackbarBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;

import io.alterac.blurkit.BlurLayout;

public class SnackBarManager extends ContextWrapper{

	/**
	 * The base context is what every color lookup, inflation and Glide call below resolves
	 * against.
	 */
	public SnackBarManager(Context base) {
		super(base);
	}

	/**装在点阵图*/
	private RequestOptions options = new RequestOptions()
			.dontAnimate()
			.fallback(R.mipmap.header)
			.placeholder(R.mipmap.header)
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.error(R.mipmap.header);

	/**生成请求好友请求的推送消息*/
	public void getRequestSnackbar(GetuiRequestSnackbarBean bean, CoordinatorLayout coordinator, ViewGroup viewGroup,
			final View.OnClickListener agree, final View.OnClickListener click){
		// Only bean, coordinator and agree are checked, and a failure throws before any view is
		// built.
		if(bean == null || coordinator == null || agree == null)
			throw new NullPointerException("SnackBarManager getRequestSnackbar null");
		// The text is empty and the default children are removed below, so the Snackbar serves
		// only as a container for the custom layout; LENGTH_LONG sets how long it stays up once
		// shown.
		final Snackbar snackbar = Snackbar.make(coordinator, "", Snackbar.LENGTH_LONG);
		Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
		// Transparent so that only the custom layout's own background is visible.
		snackbarLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
		snackbarLayout.removeAllViews();
		// Both wrappers dismiss first and then call the caller's listener, so the Snackbar closes
		// whichever part is tapped.
		getRequestSnackbarView(bean, snackbarLayout, viewGroup, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				snackbar.dismiss();
				agree.onClick(v);
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				snackbar.dismiss();
				click.onClick(v);
			}
		}, new RequestListener<Drawable>() {
			// Showing from both callbacks makes the Snackbar appear whether or not the avatar
			// loads; returning false lets Glide still put the loaded image or the error drawable
			// into the view.
			@Override
			public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
				snackbar.show();
				return false;
			}

			@Override public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
				snackbar.show();
				return false;
			}
		});

	}
	
	/**加载好友请求的view*/
	public void getRequestSnackbarView(final GetuiRequestSnackbarBean bean, 
			ViewGroup container, ViewGroup viewGroup
			, View.OnClickListener agree, View.OnClickListener bodyClick, RequestListener<Drawable> listener){
		// With attachToRoot true, inflate returns container itself, so the lookups below search
		// the whole container, not just the new layout.
		View snackbarView = LayoutInflater.from(this).inflate(R.layout.view_request_snackbar, container, true);
		RoundImageView iv_avatar = (RoundImageView) snackbarView.findViewById(R.id.view_request_snackbar_riv_avatar);
		LinearLayout lin_body = (LinearLayout) snackbarView.findViewById(R.id.view_request_snackbar_lin_body);
		TextView tv_title = (TextView) snackbarView.findViewById(R.id.view_request_snackbar_tv_title);
		TextView tv_content = (TextView) snackbarView.findViewById(R.id.view_request_snackbar_tv_content);
		ImageView iv_agree = (ImageView) snackbarView.findViewById(R.id.view_request_snackbar_iv_agree);
		BlurLayout blur = (BlurLayout) snackbarView.findViewById(R.id.view_request_snackbar_blur);
		
		// When the avatar is empty, the listener fires inside this call, before the title and
		// content lines run.
		loadAvatar(bean.getAvatar(), iv_avatar, listener);
		tv_title.setText(bean.getTitle());
		tv_content.setText(bean.getContent());
		
		iv_agree.setOnClickListener(agree);
		lin_body.setOnClickListener(bodyClick);
		
		blur.startBlur();
	}
	
	/**加载头像*/
	public void loadAvatar(String avatar, RoundImageView imageView, RequestListener<Drawable> listener){
		// An empty avatar skips Glide: the default header image is set and onLoadFailed is called
		// by hand with a null exception, model and target, so any listener passed here must accept
		// those nulls.
		if(StringUtil.isEmpty(avatar)){
			imageView.setImageResource(R.mipmap.header);
			listener.onLoadFailed(null, null, null, false);
			return;
		}
		// The options show the header image while loading, for a null model and on error, cache
		// every form on disk and turn off the fade.
		Glide.with(this)
				.load(avatar)
				.apply(options)
				.addListener(listener)
				.into(imageView);
	}

}
