/*
 * Shows the browser's open windows as a ladder of snapping cards in a RecyclerView, scrolled on
 * start to the selected window; the list is the same object as MainActivity.windowInfos, so every
 * edit here changes it there too. Tapping a card makes it the only selected window; that tap, the
 * back button and the back key all zoom the card's snapshot through the iv_anim overlay over 350
 * ms. A card's close button removes its window and frees its page, and a horizontal swipe past 300
 * px animates the card off-screen. The activity talks to the app over EventBus: it posts
 * "create_window", "select_window" and a window-count event, and a sticky WindowInfo not yet in
 * the list brings in a full-screen snapshot placed just below the screen.
 */
package com.oa.eastfirst;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ds.greenbrowser.R;
import com.miraria.ui.window.FloatWindow;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.domain.WindowInfo;
import com.oa.eastfirst.home.LadderElevationAnimator;
import com.oa.eastfirst.util.AppConfig;
import com.oa.eastfirst.view.LadderSnapHelper;
import com.oa.eastfirst.view.LadderLayoutManager;
import com.oa.eastfirst.view.VerticalSampleItemLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StackViewActivity extends Activity {
    private StackAdapter adapter;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.rl_content)
    FrameLayout rl_content;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_anim)
    ImageView iv_anim;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.fl_bottom)
    FrameLayout fl_bottom;
    /**
     * Set by every card's touch handler, so all cards share it: true while the current drag is
     * more than 300 px horizontally and more horizontal than vertical; read on ACTION_UP to choose
     * fly-out or snap-back.
     */
    boolean swipedFarEnough;
    LadderLayoutManager layoutManager;
    List<WindowInfo> windows;
    /**
     * Set by the card touch handler when either axis has moved more than 10 px since ACTION_DOWN,
     * reset on each new ACTION_DOWN.
     */
    boolean isMoving;
    private FloatWindow floatWindow;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        // The translucent status flag is added before super.onCreate, and added again through
        // setTransparentStatus inside showFloatWindow on API 19 and up.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setTheme(R.style.DayTheme);
        showFloatWindow(StackViewActivity.this,R.color.transparent,true);
        setContentView(R.layout.activity_vertical_card);
        ButterKnife.bind(this);
        // Plain reference assignment, so removals and isSelected changes made here are seen by
        // MainActivity's list.
        windows = MainActivity.windowInfos;
        // Registration must come after ButterKnife.bind and the windows assignment: a sticky
        // WindowInfo already posted is delivered at once to message(), which reads both windows
        // and iv_anim.
        EventBus.getDefault().register(this);
        layoutManager = new LadderLayoutManager(1.1f)
                .setElevationAnimator(new LadderElevationAnimator(
                        getResources().getDimension(R.dimen.item_max_elevation)));
        layoutManager.setVisibleCount(7);
        // Card offset of 70 dp turned into pixels; at a density of 3.0 this gives 210 px.
        layoutManager.setItemOffset((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,70,getResources().getDisplayMetrics()));
        // rcv is already bound by ButterKnife above; this looks up the same id again before the
        // layout manager is set.
        rcv = (RecyclerView) findViewById(R.id.rcv);
        rcv.setLayoutManager(layoutManager);

        LadderSnapHelper snapHelper = new LadderSnapHelper();
        snapHelper.attachToRecyclerView(rcv);

        adapter = new StackAdapter();
        rcv.setAdapter(adapter);
        // Only the first selected window is used; if none is selected the scroll target stays 0
        // and this loop leaves iv_anim untouched.
        int selectedPosition = 0;
        for (int selectedIndex=0; selectedIndex<windows.size(); selectedIndex++){
            WindowInfo windowInfo = windows.get(selectedIndex);
            if (windowInfo.isSelected){
                selectedPosition = selectedIndex;
                iv_anim.setImageBitmap(windowInfo.bitmap);
                iv_anim.setVisibility(View.VISIBLE);
                break;
            }
        }
        // selectedPosition is reassigned in the loop and so cannot be captured by the anonymous
        // Runnable; this copy can.
        int finalSelectedPosition = selectedPosition;
        // Posting defers the scroll until the RecyclerView has been through the layout queued by
        // setAdapter.
        rcv.post(new Runnable(){
            @Override
            public void run(){
                scrollRecyclerTo(finalSelectedPosition);
            }
        });
    }

    /**
     * Jumps to the position without a smooth scroll, then on the next frame asks the layout
     * manager for that position's view.
     */
    private void scrollRecyclerTo(int selectedPosition){
        rcv.scrollToPosition(selectedPosition);
        rcv.post(new Runnable() {
            @Override
            public void run() {
                layoutManager.findViewByPosition(selectedPosition);
            }
        });
    }


        /**
         * 设置状态栏为透明
         * @param activity
         * @param on
         */
        @TargetApi(19)
        private static void setTransparentStatus(Activity activity, boolean on) {
            // Adds or clears only the translucent-status bit and leaves the other window flags as
            // they are, then writes the attributes back so the change takes effect.
            Window win = activity.getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (on) {
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
            win.setAttributes(winParams);
        }

    @OnClick(R.id.iv_add)
    public void onIvAddClicked() {
        // Only announces the request on the bus; this activity does not add a card itself.
        EventBus.getDefault().post("create_window");
    }

    @OnClick(R.id.tv_back)
    public void onTvBackClicked() {
        // The back text and the system back key both run the zoom animation rather than the
        // default finish.
        animateToSelectedWindow();
    }
    @Override
    public void onBackPressed() {
        animateToSelectedWindow();
    }
    /**
     * Zooms the selected card's snapshot from the card's on-screen position. The index falls back
     * to 0 when nothing is selected, but selectInfo stays null in that case, and no bitmap is
     * shown then.
     */
    public void animateToSelectedWindow(){
        int selectedIndex=0;
        WindowInfo selectInfo = null;
        for ( selectedIndex=0; selectedIndex<windows.size(); selectedIndex++){
            if(windows.get(selectedIndex).isSelected){
                selectInfo = windows.get(selectedIndex);
                break;
            }
        }
        // When no window is selected the loop ends with selectedIndex equal to windows.size(),
        // e.g. 3 for three windows, which is not a valid position; the reset keeps the lookups
        // below in range.
        if (selectInfo == null){
            selectedIndex = 0;
        }
        // Posted before the animation starts, so subscribers hear of the selection before the zoom
        // is seen.
        EventBus.getDefault().post("select_window");
        // First looks up by adapter position, then by child index in the RecyclerView and then in
        // the layout manager, each tried only if the previous one gave null.
        View selectedItemView = layoutManager.findViewByPosition(selectedIndex);
        if (selectedItemView == null){
            selectedItemView = rcv.getChildAt(selectedIndex);
        }
        if (selectedItemView == null){
            selectedItemView = layoutManager.getChildAt(selectedIndex);
        }

        // Half of each padding becomes the overlay's left or top offset and the whole padding is
        // taken off the card size, so a card 1000 px wide with horizontalPadding 40 gives
        // leftMargin 20 and width 960.
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.dialog_message_height);
        int verticalPadding = getResources().getDimensionPixelSize(R.dimen.padding_textscan);
        int[] targetLocation = new int[2]; //保存在窗口中的坐标
        if (selectedItemView!=null){
            selectedItemView.getLocationOnScreen(targetLocation);
        }
        final float targetLeft = (float) horizontalPadding/2;
        // Uses the card's on-screen y; if no card view was found, targetLocation stays {0, 0} and
        // the top is just half the vertical padding.
        final float targetTop = targetLocation[1]+(float)verticalPadding/2;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_anim.getLayoutParams();
        // fallbackWidth and fallbackHeight are int fields that start at 0 and are not assigned in
        // this class.
        final int toWidth = selectedItemView!=null?selectedItemView.getWidth()-horizontalPadding:fallbackWidth;
        final int toHeight = selectedItemView!=null?selectedItemView.getHeight()-verticalPadding:fallbackHeight;
        layoutParams.width=toWidth;
        layoutParams.height=toHeight;
        layoutParams.topMargin = (int) targetTop;
        layoutParams.leftMargin = (int) targetLeft;
        iv_anim.setLayoutParams(layoutParams);
        // With no selected window the overlay is shown without a bitmap.
        iv_anim.setImageBitmap(selectInfo != null ? selectInfo.bitmap : null);
        iv_anim.setVisibility(View.VISIBLE);
        View itemView = selectedItemView;
        if (itemView!=null){
            // The real card is made fully transparent so only the overlay image is visible while
            // it zooms.
            ViewCompat.setAlpha(itemView, 0);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // The animator runs a fraction from 0 to 1 over 350 ms; the update listener is given the
        // target size, padding and margins worked out above.
        animator.addUpdateListener(new ZoomUpdateListener(this,toWidth,horizontalPadding,toHeight,targetTop,targetLeft));
        animator.addListener(new ZoomEndListener(this));
        animator.setDuration(350);
        animator.start();
    }
    /**
     * Creates the FloatWindow once and reuses it on later calls; any exception during setup is
     * swallowed, leaving the activity without the floating window.
     */
    public  void showFloatWindow(final Activity context, int color_id, boolean isDraggable){
        try{

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){//安卓4.4版本以上，设置状态栏透明
                setTransparentStatus(context,true);
            }
            if(floatWindow == null){
                floatWindow = new FloatWindow(context);
            }
            floatWindow.setDraggable(isDraggable);
            floatWindow.setBackgroundColor(color_id);
            floatWindow.show(false, context);

        }catch(Exception e){
        }
    }
    int fallbackHeight;
    int fallbackWidth;

    /**
     * Sticky and on the main thread; contains() compares with equals, so a window already in the
     * list is ignored. The overlay takes the full screen size with its top margin equal to the
     * screen height, e.g. 1920 on a 1920 px screen, which puts it just below the visible area
     * before the 300 ms animator starts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void message(WindowInfo info){
        if (!windows.contains(info)){
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_anim.getLayoutParams();
            int width =BaseApplication.screenWidth;
            int height =BaseApplication.screenHeight;
            layoutParams.width=width;
            layoutParams.height=height;
            layoutParams.topMargin = BaseApplication.screenHeight;
            layoutParams.leftMargin = 0;
            iv_anim.setLayoutParams(layoutParams);
            iv_anim.setImageBitmap(info.bitmap);
            iv_anim.setVisibility(View.VISIBLE);
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.addUpdateListener(new EnterUpdateListener(this));
            animator.addListener(new EnterEndListener(this,info));
            animator.setDuration(300);
            animator.start();
        }
    }
    /**
     * getAdapterPosition is -1 while the holder has no position, and the range check also drops a
     * position that no longer fits the list.
     */
    public void removeWindow(RecyclerView.ViewHolder viewHolder){
       int pos = viewHolder.getAdapterPosition();
       if (pos>=0&&pos<windows.size()){
           WindowInfo windowInfo = windows.remove(pos);
           // The removed window's page is told to release memory and the reference is cleared so
           // the list entry no longer holds it.
           if (windowInfo.webViewPage!=null){
               windowInfo.webViewPage.releaseMemory();
               windowInfo.webViewPage = null;
           }
           EventBus.getDefault().post(AppConfig.WINDOW_COUNT_EVENT);
           adapter.notifyItemRemoved(pos);
           // If the removed window was selected and others remain, the previous window becomes
           // selected, or the new first one when position 0 was removed; e.g. removing selected
           // index 2 selects index 1. The full refresh recolours the titles.
           if (windows.size()>0&&windowInfo.isSelected){
               pos--;
               if (pos<0){
                   pos=0;
               }
               windows.get(pos).isSelected=true;
               adapter.notifyDataSetChanged();
           }
       }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing the bitmap drops the overlay's reference to the snapshot.
        iv_anim.setImageBitmap(null);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing activity runs no transition animation.
        overridePendingTransition(0, 0);
    }

    /**
     * Adapter positions index straight into windows, so every change to that list must be followed
     * by a notify call on this adapter.
     */
    class StackAdapter extends RecyclerView.Adapter {
        // Reached by the top-level listeners that hold an ItemViewHolder.
        final StackViewActivity activity = StackViewActivity.this;

        private StackAdapter() {
        }

        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(StackViewActivity.this).inflate(R.layout.item_vertical, parent, false));
        }

        /**
         * Blue title for the selected window and grey for the others; translationX is reset
         * because a recycled card may still carry a swipe offset. The click handler uses the
         * WindowInfo captured at bind time.
         */
        public void bindItemViewHolder(final ItemViewHolder holder, int position) {
            final WindowInfo window = windows.get(position);
            holder.thumbnail.setImageBitmap(window.bitmap);
            holder.titleView.setText(window.title);
            if(window.isSelected){
                holder.titleView.setTextColor(0xff52ace5);
            }else {
                holder.titleView.setTextColor(0xff555555);
            }
            ViewCompat.setTranslationX(holder.itemLayout, 0);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is exclusive: every window is cleared before the tapped one is
                    // marked.
                    for (int i = 0;i<windows.size();i++){
                        WindowInfo info =windows.get(i);
                        info.isSelected=false;
                    }
                    window.isSelected=true;
                    animateToSelectedWindow();
                }
            });
        }

        @Override
        public int getItemCount() {
            return windows.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((ItemViewHolder)holder,position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent,viewType);
        }

        /**
         * Swipe handling for one card: its touch listener drags the inner container sideways and
         * decides on release whether to fly it out or snap it back.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
            final StackAdapter adapter = StackAdapter.this;

            ImageView thumbnail;
            FrameLayout closeButton ;
            TextView titleView;
            float downX;
            float downY;
            VerticalSampleItemLayout itemLayout;

            public ItemViewHolder(View itemView) {
                super(itemView);
                itemLayout = (VerticalSampleItemLayout) itemView.findViewById(R.id.container);
                thumbnail = (ImageView) itemView.findViewById(R.id.iv);
                closeButton = (FrameLayout) itemView.findViewById(R.id.iv_close);
                titleView = (TextView) itemView.findViewById(R.id.tv_title);

                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removal goes by the holder's current adapter position, not the one it
                        // was bound with.
                        removeWindow(ItemViewHolder.this);
                    }
                });
                itemView.setOnTouchListener(this);
            }



            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns swipedFarEnough, so the event counts as handled only once the drag has
                // passed the 300 px threshold.
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // Per-gesture state is reset on each ACTION_DOWN, and raw screen
                        // coordinates are used as the start point.
                        swipedFarEnough = false;
                        downX = event.getRawX();
                        downY = event.getRawY();
                        isMoving=false;
                        break;
                    case MotionEvent.ACTION_UP:
                        ((ViewGroup) v).requestDisallowInterceptTouchEvent(false);
                        // A card dragged right flies out by its full width to the right, and one
                        // dragged left flies out to the left; otherwise it returns to 0 over 200
                        // ms.
                        if (swipedFarEnough){
                            ViewCompat.animate(itemLayout).translationX(ViewCompat.getTranslationX(itemLayout)> 0
                                    ?itemLayout.getMeasuredWidth():-itemLayout.getMeasuredWidth()).setDuration(200)
                                    .setListener(new StackRemoveAnimationListener(this)).start();
                        }else {
                            ViewCompat.animate(itemLayout).translationX(0).setDuration(200).setListener(new ResetAnimationListener(this)).start();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float rawX = event.getRawX();
                        float rawY = event.getRawY();
                        // Distances are absolute raw pixels from the down point, so direction is
                        // taken from the signed rawX - downX instead.
                        float offsetX = Math.abs(rawX-downX);
                        float offsetY = Math.abs(rawY-downY);
                        // The card follows the finger only once the drag is over 10 px and more
                        // horizontal than vertical; e.g. dx 40, dy 15 moves it 40 px, and the
                        // parent is then asked not to take over the gesture for scrolling.
                        if (offsetX>10&&offsetY<offsetX){
                            ViewCompat.setTranslationX(itemLayout,rawX-downX);
                            ((ViewGroup) v).requestDisallowInterceptTouchEvent(true);
                        }
                        // Worked out again on every move, so a drag of dx 320, dy 50 sets it, and
                        // coming back to dx 250 clears it.
                        if (offsetX>(float)(300)&&offsetY<offsetX){
                            swipedFarEnough=true;
                        }else {
                            swipedFarEnough = false;
                        }
                        if (offsetX>10||offsetY>10){
                            isMoving=true;
                        }else {
                            isMoving=false;
                        }
                        break;
                    // Only gives interception back to the parent; the card's translation is left
                    // as it is here.
                    case MotionEvent.ACTION_CANCEL:
                        ((ViewGroup) v).requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return swipedFarEnough;
            }
        }
    }
}
