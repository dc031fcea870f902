/*
 * Compound view that inflates top_icon_layout into itself and fills its icon and label from the
 * TopIcon styleable attributes. The constructor reads each attribute given a value into a field
 * and recycles the TypedArray. It then applies only the values it found, so anything left unset
 * keeps the layout's own defaults. The fields are read in the constructor and not applied again
 * later.
 */
package com.oa.eastfirst.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ds.greenbrowser.R;

public class TopIconBottomTextView extends RelativeLayout {
    private ImageView iconView;
    private TextView textView;
    private Drawable icon;
    private String text;
    private int textSize;
    private int textColor;
    private int iconWidth;
    private int iconHeight;
    private Context context;

    public TopIconBottomTextView(Context context) {
        this(context, null);
    }

    public TopIconBottomTextView(Context context, AttributeSet attributes) {
        super(context, attributes);
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With this as root the children attach directly, and inflate returns this view itself.
        View view = layoutInflater.inflate(R.layout.top_icon_layout, this);

        iconView = (ImageView) view.findViewById(R.id.top_icon);
        textView = (TextView) view.findViewById(R.id.bottom_text);

        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attributes, R.styleable.TopIcon, 0, 0);

        // getIndexCount and getIndex visit only attributes that have a value; any other field
        // stays 0 or null.
        int count = typedArray.getIndexCount();

        for(int i = 0 ; i < count; ++i){
            int attr = typedArray.getIndex(i);

            // attribute indices within R.styleable.TopIcon
            switch (attr){
                case 1:
                    icon = typedArray.getDrawable(attr);
                    break;
                case 0:
                    text = typedArray.getString(attr);
                    break;
                case 2:
                    // Color.BLACK is the fallback if no color can be read at this index.
                    textColor = typedArray.getColor(attr, Color.BLACK);
                    break;
                case 3:
                    // Fallback is 16sp converted with the current display metrics, for example 32
                    // px at density 2 and font scale 1.
                    textSize = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
                    break;
                case 4:
                    // Fallback is 20dp, for example 40 px at density 2; the height below uses the
                    // same rule.
                    iconWidth = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
                    break;
                case 5:
                    iconHeight = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
                    break;
            }
        }

        typedArray.recycle();

        if(icon != null)
            iconView.setImageDrawable(icon);

        if(text != null && !text.equals(""))
            textView.setText(text);

        // A color of 0 counts as unset, so an explicit fully transparent color leaves the layout's
        // color as it is.
        if(textColor != 0)
            textView.setTextColor(textColor);

        if(textSize != 0){
            // textSize is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
            // second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // Both sizes must be given, and one alone is ignored; the cast requires the icon's parent
        // in top_icon_layout to be a LinearLayout.
        if (iconWidth != 0 && iconHeight != 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
            layoutParams.width = iconWidth;
            layoutParams.height = iconHeight;

            iconView.setLayoutParams(layoutParams);
        }
    }
}
