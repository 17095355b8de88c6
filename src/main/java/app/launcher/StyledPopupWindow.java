package app.launcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.PopupWindowCompat;

public final class StyledPopupWindow extends PopupWindow {

	public StyledPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		// Only overlapAnchor changes the window flag, and only when the style sets it; otherwise the
		// PopupWindow default stays.
		TypedArray a = context.obtainStyledAttributes(attrs, androidx.appcompat.R.styleable.PopupWindow, defStyleAttr, defStyleRes);

		if (a.hasValue(androidx.appcompat.R.styleable.PopupWindow_overlapAnchor)) {
			PopupWindowCompat.setOverlapAnchor(this, a.getBoolean(androidx.appcompat.R.styleable.PopupWindow_overlapAnchor, false));
		}

		// a background given as resource id is loaded through ResourceUtils, otherwise read directly
		int resourceId;
		Drawable bgDrawable;
		// A resource id of 0 counts as no resource, so popupBackground is then read directly as a
		// drawable, which may be null.
		if (a.hasValue(androidx.appcompat.R.styleable.PopupWindow_android_popupBackground) && (resourceId = a.getResourceId(androidx.appcompat.R.styleable.PopupWindow_android_popupBackground, 0)) != 0) {
			bgDrawable = AppCompatResources.getDrawable(context, resourceId);
		} else {
			bgDrawable = a.getDrawable(androidx.appcompat.R.styleable.PopupWindow_android_popupBackground);
		}
		setBackgroundDrawable(bgDrawable);

		// Recycle only after every attribute read; the TypedArray must not be used afterwards.
		a.recycle();
	}

	@Override
	public final void showAsDropDown(View anchor, int offsetX, int offsetY) {
		super.showAsDropDown(anchor, offsetX, offsetY);
	}

	@Override
	public final void showAsDropDown(View anchor, int offsetX, int offsetY, int gravity) {
		super.showAsDropDown(anchor, offsetX, offsetY, gravity);
	}

	@Override
	public final void update(View anchor, int offsetX, int offsetY, int width, int height) {
		super.update(anchor, offsetX, offsetY, width, height);
	}

}
