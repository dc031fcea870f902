/*
 * A dialog with a tips line, a message and two text buttons, set up by chained setters before
 * show. The setters only store text and listeners. onCreate inflates the layout and copies them
 * into its views, so values set after the dialog is first created are not displayed. The buttons
 * are handled by NegativeClickListener and DialogOkListener, which reach the stored listeners
 * through the package-visible fields. dismiss publishes the Cancel tag through EventHub before
 * closing.
 */
package com.oa.eastfirst.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ds.greenbrowser.R;

public class AlertDialogHelper extends com.songheng.framework.base.BaseDialog{
	private EventHub.NoopListener eventListener;
	/**
	 * The constructors replace these with R.dimen.dialog_width and WRAP_CONTENT. 0 and 300 remain
	 * only if a constructor fails before those assignments.
	 */
	private int dialogWidth = 0, dialogHeight = 300;
	private CharSequence tips = null;
	private TextView titleView = null;
	private CharSequence content = null;
	private CharSequence positiveText = null, negativeText = null;
	DialogInterface.OnClickListener positiveListener = null,
			negativeListener = null;
	private View contentView = null;
	private Object tag = null;
	private boolean touchOutside = true;
	private boolean cancelEnabled = true;  
	private boolean showCancel = true;

	private String dismissEvent = "Cancel";
	protected Context context;
	protected Resources resources;

	/**
	 * Sizes the window and makes the dialog closable only by its buttons, not by back or an
	 * outside touch. Any failure is shown in a system alert instead of being thrown.
	 */
	public AlertDialogHelper(Context _context) {
		super(_context, R.style.dialog);
		try {

			context = _context;
			resources = _context.getResources();
			Window dialogWindow = getWindow();
			dialogWidth = context.getResources().getDimensionPixelSize(
					R.dimen.dialog_width);
			dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
			
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = dialogWidth;
			lp.height = dialogHeight;

			dialogWindow.setAttributes(lp);

			setCanceledOnTouchOutside(false);
			setCancelable(false);

		} catch (Exception e) {
			showAlert(_context, e.getLocalizedMessage());
		}
	}

	/**
	 * Works like the one-argument constructor, except that cancelable decides whether back and
	 * outside touches close the dialog.
	 */
	public AlertDialogHelper(Context _context, boolean cancelable) {
		super(_context, R.style.dialog);
		
		try {

			context = _context;
			resources = _context.getResources();
			Window dialogWindow = getWindow();
			dialogWidth = context.getResources().getDimensionPixelSize(
					R.dimen.dialog_width);
			dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;		
			
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = dialogWidth;
			lp.height = dialogHeight;
			dialogWindow.setAttributes(lp);
			setCanceledOnTouchOutside(cancelable);
			setCancelable(cancelable);

		} catch (Exception e) {
			showAlert(_context, e.getLocalizedMessage());
		}
	}

  
 
	/**
	 * Does nothing for a null context. The TYPE_SYSTEM_ALERT window type needs the app to hold the
	 * system alert window permission.
	 */
	public static void showAlert(Context context,String alert)
	{
		if(context!=null){
			AlertDialog alertDialog= new AlertDialog.Builder(context).
					setTitle(context.getResources().getString(R.string.Alarm)).
					setMessage(alert).setIcon(R.drawable.push).
					setPositiveButton(context.getResources().getString(R.string.Confirm), new AlertCancelListener()).create();
			
		alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);	
		alertDialog.setCanceledOnTouchOutside(true);			
		alertDialog.show();
		}
	}
	
	/**
	 * Needs resources, which is set only when a constructor has run past its first assignments.
	 */
	public AlertDialogHelper setContent(int res) {
		content = resources.getString(res);
		return this;
	}

	/**
	 * Ignores both drawables and only returns the helper.
	 */
	public AlertDialogHelper setIcons(Drawable white, Drawable black) {
		return this;
	}

	/**
	 * Null tips, content or button text leave those labels empty. Both buttons are wired to the
	 * helper itself.
	 */
	private View buildView(Context context) {
		hostContext = context;
		View v = View.inflate(context,
				R.layout.dialog_delete_history_item_layout, null);
		TextView cancel = (TextView) v.findViewById(R.id.cancel);
		TextView tipsLabel = (TextView) v.findViewById(R.id.tv_tips);
		TextView sure = (TextView) v.findViewById(R.id.sure);
		TextView centerTextView = (TextView) v.findViewById(R.id.content_text);
		centerTextView.setText(content);
		tipsLabel.setText(tips);
		cancel.setOnClickListener(new NegativeClickListener(this));
		sure.setOnClickListener(new DialogOkListener(this));
		cancel.setText(negativeText);
		sure.setText(positiveText);
		return v;
	}

	public AlertDialogHelper setContent(CharSequence content) {
		this.content = content;
		return this;
	}

	public AlertDialogHelper setPositiveButton(final String text,
			DialogInterface.OnClickListener listener) {
		positiveText = text;
		positiveListener = listener;
		return this;
	}

	/**
	 * Uses a new hub and publisher on every call, so only eventListener receives the tag.
	 */
	public void publishEvent(String eventTag) {
		EventHub eventHub = new EventHub();
		EventHub.Publisher publisher = eventHub.new Publisher();
		publisher.addListener(eventListener);
		publisher.publish(eventTag);
	}

	public AlertDialogHelper setTips(int res) {
		tips = resources.getString(res);
		return this;
	}

	public AlertDialogHelper setTips(CharSequence tips) {
		this.tips = tips;
		return this;
	}

	/** The dialog's title line (its tips label), chained like the other setters. */
	public AlertDialogHelper setTitle(String title) {
		return setTips(title);
	}

	/** The dialog's message (its centre text), chained like the other setters. */
	public AlertDialogHelper setMessage(String message) {
		return setContent(message);
	}

	public AlertDialogHelper setNegativeButton(final String text,
			DialogInterface.OnClickListener listener) {
		negativeText = text;
		negativeListener = listener;
		return this;
	}

	public AlertDialogHelper setIcon(int id) {
		return this;
	}

	/**
	 * Publishes the dismiss tag even if the underlying dismiss then throws, and any such exception
	 * is ignored.
	 */
	@Override
	public void dismiss() {
		publishEvent(dismissEvent);
		try {
			super.dismiss();
		} catch (Exception e) {

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Builds the view from the stored context and adds it at dialogWidth × dialogHeight.
		View v = buildView(context);
		addContentView(v, new ViewGroup.LayoutParams(dialogWidth, dialogHeight));
	}

	@Override
	public void show() {
		super.show();
	}

}
