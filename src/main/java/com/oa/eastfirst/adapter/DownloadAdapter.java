/*
 * Builds the download list's rows from FileInfo objects and keeps them in step with the download
 * service. Attaching a service registers a DownloadProgressCallback whose onProgress reaches
 * updateProgress. That writes the sizes and percentage into every FileInfo with the same url, then
 * rebinds only the rows now on screen through refreshRow. A status change from updateStatus or
 * setEditMode redraws the whole list instead. In edit mode each row's check box toggles
 * FileInfo.isSelected through DownloadCheckClickListener, which reports to the SelectionListener.
 * Leaving edit mode clears every selection.
 */
package com.oa.eastfirst.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.DownLoadService;
import com.oa.eastfirst.entity.FileInfo;
import com.oa.eastfirst.util.AppConfig;

import java.util.List;

/**
 * Rows of the download list: name, sizes, progress and state. In edit mode each row shows a check
 * box. While bound to the service, the rows of running downloads follow their progress.
 */
public class DownloadAdapter extends BaseAdapter {
    final Context context;
    /**
     * The list the rows index into; the same FileInfo objects are changed in place by the progress
     * and status updates.
     */
    List<FileInfo> items;
    final SelectionListener selectionListener;
    /**
     * May be null, in which case no progress callback is registered and rows change only on
     * updateStatus or updateData.
     */
    DownLoadService downloadService;
    final ListView listView;
    private boolean editMode;

    public interface SelectionListener {
        void onSelectionChanged(boolean activated, FileInfo file);
    }

    public DownloadAdapter(Context context, List<FileInfo> items, SelectionListener selectionListener,
                           DownLoadService downloadService, ListView listView) {
        this.context = context;
        this.items = items;
        this.selectionListener = selectionListener;
        this.listView = listView;
        // Goes through setDownloadService so that a service passed at construction gets the
        // progress callback at once.
        setDownloadService(downloadService);
    }

    /**
     * Each call with a non-null service registers a new callback pointing at this adapter.
     */
    public void setDownloadService(DownLoadService downloadService) {
        this.downloadService = downloadService;
        if (downloadService != null) {
            downloadService.setProgressCallback(new DownloadProgressCallback(this));
        }
    }

    public void updateData(List<FileInfo> items, DownLoadService downloadService) {
        // A null list keeps the current rows, but the service is still set and the list is still
        // redrawn.
        if (items != null) {
            this.items = items;
        }
        setDownloadService(downloadService);
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Selections are cleared on the way out, so the next edit mode starts with nothing
        // checked.
        if (!editMode) {
            for (FileInfo info : items) {
                info.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void updateStatus(String url, String status) {
        for (FileInfo info : items) {
            // url must not be null. Every row with that url gets the status, so duplicates of one
            // download stay alike.
            if (url.equals(info.getUrl())) {
                info.setStatus(status);
            }
        }
        notifyDataSetChanged();
    }

    public void updateItem(FileInfo info) {
        refreshRow(info);
    }

    /** Progress of a running download, shown in its row if that row is on screen. */
    void updateProgress(String url, String currentSize, String totalSize, int progress) {
        // Each matching FileInfo is rebound on its own, so a url present twice updates both
        // visible rows.
        for (FileInfo info : items) {
            if (url.equals(info.getUrl())) {
                info.setCurrentSize(currentSize);
                info.setSize(totalSize);
                info.setProgress(progress);
                refreshRow(info);
            }
        }
    }

    // Binds only the visible row of info again, so the list does not redraw every row.
    private void refreshRow(FileInfo info) {
        // Child i of the ListView shows item first + i. For example, with first visible position
        // 5, child 2 is item 7. A row is rebound only when that item is the very same FileInfo
        // object.
        int first = listView.getFirstVisiblePosition();
        for (int i = 0; i < listView.getChildCount(); i++) {
            int position = first + i;
            // The size check keeps a child past the end of items from reaching items.get.
            if (position < items.size() && items.get(position) == info) {
                // The existing child is passed as convertView, so getView rebinds it in place and
                // the returned view needs no handling.
                getView(position, listView.getChildAt(i), listView);
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.download_list_item, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.download_name);
            holder.size = (TextView) convertView.findViewById(R.id.download_size);
            holder.state = (TextView) convertView.findViewById(R.id.download_state);
            holder.progress = (ProgressBar) convertView.findViewById(R.id.download_progress);
            holder.check = (ImageView) convertView.findViewById(R.id.check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FileInfo info = items.get(position);
        holder.name.setText(info.getName());
        String status = info.getStatus();
        // Any status other than downloading, paused or waiting counts as finished, a null status
        // included. Such rows show only the total size and hide the progress bar.
        boolean finished = !AppConfig.STATUS_DOWNLOADING.equals(status) && !AppConfig.STATUS_PAUSED.equals(status)
                && !AppConfig.STATUS_WAITING.equals(status);
        if (finished) {
            holder.size.setText(info.getSize());
            holder.progress.setVisibility(View.GONE);
        } else {
            // Missing sizes fall back per side. For example, currentSize null with size "5MB"
            // shows "0MB/5MB", and both null show "0MB/--".
            holder.size.setText((info.getCurrentSize() != null ? info.getCurrentSize() : "0MB") + "/"
                    + (info.getSize() != null ? info.getSize() : "--"));
            holder.progress.setVisibility(View.VISIBLE);
            holder.progress.setProgress(info.getProgress());
        }
        if (AppConfig.STATUS_DOWNLOADING.equals(status)) {
            // The percentage comes from the FileInfo's progress; for example, progress 42 reads as
            // the downloading text followed by " 42%".
            holder.state.setText(context.getString(R.string.comm_downloading) + " " + info.getProgress() + "%");
        } else if (AppConfig.STATUS_PAUSED.equals(status)) {
            holder.state.setText(R.string.download_paused);
        } else if (AppConfig.STATUS_WAITING.equals(status)) {
            holder.state.setText(R.string.download_waiting);
        } else if ("apk".equals(info.getType()) && !"1".equals(status)) {
            // "1" marks an apk that is installed already: it is opened, not installed.
            holder.state.setText(R.string.com_install);
        } else {
            // Reached by finished files that are not apks, and by apks whose status is "1".
            holder.state.setText(R.string.com_install_run);
        }
        if (editMode) {
            holder.check.setVisibility(View.VISIBLE);
            holder.check.setImageResource(info.isSelected() ? R.drawable.bg_selected : R.drawable.bg_unselected);
            // A new listener is set on every bind so that a recycled check box toggles the
            // FileInfo of the row it now shows.
            holder.check.setOnClickListener(new DownloadCheckClickListener(this, info));
        } else {
            holder.check.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Child views of one row, found once at inflation and kept as the row view's tag.
     */
    static class ViewHolder {
        TextView name;
        TextView size;
        TextView state;
        ProgressBar progress;
        ImageView check;
    }
}
