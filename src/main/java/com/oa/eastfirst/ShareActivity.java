/*
 * Shows a share picture built for the user and lets them pick targets before sending it. onCreate
 * draws the picture into a file with ShareImageUtil.createShareImage, shows it in iv_content, then
 * sets up a horizontal RecyclerView of four ShareItem entries. Tapping an entry flips its selected
 * flag in the list the adapter also holds and redraws the rows. Tapping ll_share sends the picture
 * file to every selected platform through TopNewsOpener.shareImage.
 */
package com.oa.eastfirst;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ds.greenbrowser.R;
import com.miraria.control.FontedTextView;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.util.ImageLoader;
import com.oa.eastfirst.util.ShareImageUtil;
import com.oa.eastfirst.util.TopNewsOpener;
import com.oa.eastfirst.util.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareActivity extends BaseXINActivity {
    /**
     * ButterKnife fills these fields through ShareActivity_ViewBinding; they stay null until
     * ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.title)
    FontedTextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.main)
    LinearLayout main;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.iv_content)
    ImageView iv_content;
    ShareAdapter shareAdapter;
    /**
     * Set in onCreate before initShareList, whose share handler reads its absolute path.
     */
    File shareImageFile;


    private void initRecyclerView() {
        // A horizontal LinearLayoutManager lays the share targets out in one row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
    }

    private void initShareList() {
        shareAdapter = new ShareAdapter(this);
        // The adapter is set before it has items; setItems below stores this same list instance,
        // which the click handlers then change in place.
        recyclerView.setAdapter(shareAdapter);
        List<ShareItem> list = new ArrayList<>();
        // The platforms of the share service, in the order of the invite tab's share row.
        list.add(new ShareItem(TopNewsOpener.WECHAT_MOMENTS, R.drawable.weixinpengyou_share, R.drawable.share_selected_moments));
        list.add(new ShareItem(Wechat.NAME, R.drawable.weixin_share, R.drawable.share_selected_wechat));
        list.add(new ShareItem(QQ.NAME, R.drawable.qq_share, R.drawable.share_selected_qq));
        list.add(new ShareItem(SinaWeibo.NAME, R.drawable.bg_weibo_selected, R.drawable.share_selected_weibo));
        shareAdapter.setItems(list);
        shareAdapter.setItemClickListener(new ShareAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // list is the adapter's own list, so the flipped flag is what bindHolder reads
                // when notifyDataSetChanged rebinds every row.
                ShareItem shareItem = list.get(pos);
                shareItem.selected = !shareItem.selected;
                shareAdapter.notifyDataSetChanged();
            }
        });
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share picture goes to each ticked target in turn.
                for (ShareItem item : list) {
                    if (item.selected) {
                        // Nothing is sent when no item is selected; with several selected,
                        // shareImage is called once per item, each with a new ShareResultCallback.
                        TopNewsOpener.shareImage(ShareActivity.this, item.platform,
                                shareImageFile.getAbsolutePath(), new ShareResultCallback());
                    }
                }
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportSildingFinish(false);
        setContentView(R.layout.activity_share);
        // Must follow setContentView so the binding can find the views; after this the @BindView
        // fields can be used.
        ButterKnife.bind(this);
        UiUtils.setStatusBar(this, R.color.black);
        title.setText("晒收入");
        topBack.setImageResource(R.drawable.ic_arrow_back_black_24dp);
        topBack.setVisibility(View.VISIBLE);
        // The picture is built synchronously from the user name, before it is shown and before the
        // share handler can read shareImageFile.
        shareImageFile = new File(ShareImageUtil.createShareImage(this, UserSession.getUserName(this), "000", "share_image_1.png", 0xffffff00, 220, 720));
        ImageLoader.loadFile(this, shareImageFile, iv_content);


        initRecyclerView();
        initShareList();


    }

    /**
     * selected starts false, so nothing is shared until the user taps a target; bindHolder uses it
     * to pick selectedResId or normalResId.
     */
    static class ShareItem {
        boolean selected;
        int normalResId;
        int selectedResId;
        // the share service's name of the platform
        final String platform;

        ShareItem(String platform, int normalResId, int selectedResId) {
            this.platform = platform;
            this.normalResId = normalResId;
            this.selectedResId = selectedResId;
        }
    }

    static class SpeedHourHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView speedImage;

        /**
         * ButterKnife.bind fills speedImage through ShareActivity$SpeedHourHolder_ViewBinding, and
         * the holder stores itself as the item view's tag.
         */
        public SpeedHourHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }

    }

    /**
     * Keeps a reference to the caller's list rather than a copy, draws each item's selected or
     * normal image, and forwards taps to itemClickListener with the bound position.
     */
    public static class ShareAdapter extends RecyclerView.Adapter {
        public interface ItemClickListener {
            void onItemClick(View itemView, int pos);
        }

        private List<ShareItem> items;
        public ItemClickListener itemClickListener;
        private Context context = null;

        public ShareAdapter(Context context) {
            this.context = context;

        }

        public SpeedHourHolder createHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.layout_image, null);
            return new SpeedHourHolder(view);
        }

        /**
         * position is captured at bind time. It stays correct here because the list never changes
         * size and every change calls notifyDataSetChanged, which rebinds all rows. A null item
         * gets no image load but still gets a listener.
         */
        public void bindHolder(SpeedHourHolder holder, final int position) {
            ShareItem item = items.get(position);
            if (item != null) {
                // The cast requires the adapter to be built with an Activity, as initShareList
                // does.
                ImageLoader.loadResource((Activity) context, item.selected ? item.selectedResId : item.normalResId, holder.speedImage);
            }
            holder.speedImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before setItemClickListener is called are ignored.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
        }

        public void setItemClickListener(ItemClickListener listener) {
            this.itemClickListener = listener;
        }

        /**
         * Stores the list as given and redraws; later changes to it appear only after another
         * notify call.
         */
        public void setItems(List<ShareItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // items stays null until setItems, so setItems has to run before the RecyclerView asks
            // for the count; initShareList calls it right after setAdapter.
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindHolder((SpeedHourHolder) viewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
    }

}
