/*
 * Manages the download list screen. items holds FileInfo records loaded by FileProgressTask on a
 * pool thread and shown by DownloadAdapter; each action updates the list, the DownloadDao records,
 * files on disk and DownLoadService together. initView runs once, when the root view is first
 * inflated: it builds the adapter and binds DownLoadService through DownloadServiceConnection.
 * Tapping a row toggles selection in edit mode, and otherwise pauses, resumes, queues or opens the
 * download. The bottom buttons open a shared dialog, and its first and second labels decide which
 * delete, clear or redownload branch onClick runs.
 */
package com.oa.eastfirst.fragemnt;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.DownLoadService;
import com.oa.eastfirst.adapter.DownloadAdapter;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.database.DownloadDao;
import com.oa.eastfirst.entity.FileInfo;
import com.oa.eastfirst.home.ThreadPools;
import com.oa.eastfirst.ui.widget.WaterButton;
import com.oa.eastfirst.ui.widget.WaterRelativeLayout;
import com.oa.eastfirst.util.AppConfig;
import com.oa.eastfirst.util.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadFragment extends com.ixrinix.BaseFragment implements OnClickListener, OnItemClickListener {
    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it null.
     * initView, the dialog and startDownloadService all use it.
     */
    Context context;
    boolean editMode = false;
    private View rootView;
    /**
     * List handed to DownloadAdapter. Entries are matched by path in updateSelection and by URL in
     * service calls.
     */
    List<FileInfo> items = new ArrayList<FileInfo>();
    DownloadAdapter downloadAdapter;
    private View deletePopView;
    private ListView listView;
    Dialog deleteDialog;
    WaterButton clearAllButton;
    WaterButton deleteButton;
    WaterButton editButton;

    DownloadDao downloadDao;
    Handler handler = new DownloadHandler(this);
    /**
     * Kept so that onDestroy can unbind the same connection that initView bound.
     */
    public ServiceConnection serviceConnection;

    /**
     * Null until set through the service binding. The pause, delete and item-click paths check it
     * before use.
     */
    DownLoadService downloadService = null;

    public DownloadFragment() {
    }

    public DownloadFragment(Context context) {
        this.context =context;
    }
    /**
     * Called after each selection change. Selecting sets both action buttons to the selected-state
     * text color and marks the matching items. Deselecting counts the items still selected and
     * restores the other color only when that count is 0. For example, with two items selected,
     * deselecting the first changes nothing; deselecting the second dims both buttons.
     */
    void updateSelection(boolean isSelected, FileInfo info) {
        if (isSelected) {
            deleteButton.setTextColor(Color.parseColor("#52585c"));
            clearAllButton.setTextColor(Color.parseColor("#52585c"));
            int size = items.size();
            for (int i = 0; i < size; i++) {
                FileInfo ccinfo = items.get(i);
                // Matching is by path, so every entry sharing the tapped item's path is marked,
                // not just the tapped object.
                if (ccinfo.getPath().equals(info.getPath())) {
                    ccinfo.setSelected(isSelected);
                }
            }
        } else {
            int selected = 0;
            for (FileInfo f : items) {
                if (f.isSelected()) {
                    selected++;
                }
            }
            if (selected == 0) {
                deleteButton.setTextColor(Color.parseColor("#dedede"));
                clearAllButton.setTextColor(Color.parseColor("#dedede"));
            }
        }
    }

    /*
     * Marks downloads that the service no longer runs as paused
     */
    synchronized final void resumeDownloads() {
        // Without a bound service there is no task list to check, so the call returns without
        // changing anything.
        if (downloadService == null) {
            return;
        }
        for (FileInfo info : items) {
            if (info.getStatus().equals(AppConfig.STATUS_DOWNLOADING)) {
                if (!downloadService.hasTask(info.getUrl())) {
                    info.setStatus(AppConfig.STATUS_PAUSED);
                    // The paused status is also sent to the service. An item stored as downloading
                    // whose URL the service has no task for becomes paused both in the row and in
                    // the service.
                    startDownloadService(info.getUrl(), info.getStatus());
                }

            }
        }

    }

    final void updateButtons() {
        // With an empty list, edit and clear-all are dimmed to 0.8 alpha and disabled; otherwise
        // they return to full alpha and are enabled. In initView this sees items as they are at
        // that moment, because refreshDownloads only queues its task.
        if(items.size()==0){
            ViewCompat.setAlpha(editButton,0.8f);
            ViewCompat.setAlpha(clearAllButton,0.8f);
            editButton.setEnabled(false);
            clearAllButton.setEnabled(false);
        }else{
            ViewCompat.setAlpha(editButton,1f);
            ViewCompat.setAlpha(clearAllButton,1f);
            editButton.setEnabled(true);
            clearAllButton.setEnabled(true);
        }
    }

    void refreshDownloads() {
        // Loading runs on a ThreadPools worker, not on the caller's thread. FileProgressTask
        // receives this fragment.
        ThreadPools.getPool().execute(new FileProgressTask(this));
    }

    private void updateCurrentProgress() {

        // Called after each selected deletion. It asks the service to start its next task and, if
        // the service reports a started URL, marks that row as downloading in the adapter.
        if (null != downloadService && downloadAdapter != null) {
            downloadService.startNextTask();
            String url = downloadService.getStartedTaskUrl();
            if (url != null) {

                downloadAdapter.updateStatus(url, AppConfig.STATUS_DOWNLOADING);
            }

        }
    }

    public void showDeleteDialog(FileInfo info, String first, String second) {
        // A dialog already on screen is left as it is, so a second tap while it shows does
        // nothing. The dialog and its view are built once and reused, and each show reapplies the
        // window layout, labels and listeners.
        if (deleteDialog == null || !deleteDialog.isShowing()) {
            if (deleteDialog == null) {
                deleteDialog = new Dialog(context);
                deletePopView = LayoutInflater.from(context).inflate(
                        R.layout.delete_pop_layout, null);
                deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                deleteDialog.setContentView(deletePopView);
                deleteDialog.setCancelable(true);
            }

            Window window = deleteDialog.getWindow();
            WindowManager.LayoutParams params;
            params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = 1;
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Full width, content height and a 0.3 dim, together with the bottom gravity set
            // above, lay the dialog along the bottom of the screen.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
           params.dimAmount=0.3f;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.dialog_anim);

            WaterRelativeLayout deleteTaskView = (WaterRelativeLayout) deletePopView
                    .findViewById(R.id.delete_task);
            WaterRelativeLayout deleteTaskAndFile = (WaterRelativeLayout) deletePopView
                    .findViewById(R.id.delete_task_and_file);

            WaterRelativeLayout cancel_bt = (WaterRelativeLayout) deletePopView
                    .findViewById(R.id.cancel);
            // An empty second label hides the second action, leaving only the first action and
            // cancel; the redownload prompts use this.
            if (TextUtils.isEmpty(second)) {
                deleteTaskAndFile.setVisibility(View.GONE);
            } else {
                deleteTaskAndFile.setVisibility(View.VISIBLE);
            }
            TextView firstView = (TextView) deletePopView.findViewById(R.id.first);
            TextView secondView = (TextView) deletePopView
                    .findViewById(R.id.second);
            // onClick compares these label texts with string resources to choose its branch, so
            // they must be set before the dialog is shown.
            firstView.setText(first);
            secondView.setText(second);

            // A null info leaves any tag set by an earlier call in place. Only the
            // single-redownload branch of onClick reads this tag.
            if (null != info) {
                deleteTaskView.setTag(info);
            }
            deleteTaskView.setOnClickListener(this);
            deleteTaskAndFile.setOnClickListener(this);
            cancel_bt.setOnClickListener(this);


            deleteDialog.show();
        }

    }

    public void startDownloadService(String url, String status) {
        // Passes the URL and the requested status as extras named url and status in a startService
        // intent for DownLoadService.
        Intent intent = new Intent();
        intent.setClass(context, DownLoadService.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("status", status);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    protected void initView() {
        // Registered here and again when the kept view is reused; unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        editButton = (WaterButton) rootView.findViewById(R.id.edit);
        listView = (ListView) rootView.findViewById(R.id.download_listView);
        listView.setOnItemClickListener(this);
        LayoutParams params = listView.getLayoutParams();
        // The list is sized to the full screen dimensions stored in BaseApplication, not to its
        // parent.
        params.width = BaseApplication.screenWidth;
        params.height = BaseApplication.screenHeight;
        listView.setLayoutParams(params);
        clearAllButton = (WaterButton) rootView.findViewById(R.id.clearALL);
        clearAllButton.setOnClickListener(this);
        deleteButton = (WaterButton) rootView.findViewById(R.id.delete);
        deleteButton.setOnClickListener(this);

        downloadDao = new DownloadDao(context);
        refreshDownloads();
        updateButtons();
        // downloadService is still null at this point because the service is bound only further
        // down, so the adapter receives null.
        downloadAdapter = new DownloadAdapter(context, items,
                new DownloadSelectionListener(DownloadFragment.this), downloadService, listView);
        listView.setAdapter(downloadAdapter);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        editButton.setOnClickListener(new EditToggleClickListener(this));
        listView.setOnItemLongClickListener(new DownloadItemLongClickListener(
                DownloadFragment.this));

        // Any exception from binding is swallowed, and a failed bind leaves downloadService null.
        try {

            Intent intent = new Intent(context, DownLoadService.class);
            serviceConnection = new DownloadServiceConnection(this);
            // service还没启动，使用bind启动后会调用onCreate
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void message(String message) {
        if (message.startsWith("download_complete")) {
            refreshDownloads();
        }
    }

    @Override
    public void onClick(View arg0) {
        // size is read before any removal, so the backward loops below start from the original
        // last index and stay in range while items are removed.
        int size = items.size();
        FileInfo info = null;
        switch (arg0.getId()) {
            case R.id.cancel:
                deleteDialog.dismiss();
                break;

            case R.id.clearALL:
                // The clear-all button's current text picks the prompt. The redownload text asks
                // for confirmation with a single action; the clear-all text offers clearing the
                // tasks only, or the tasks and their files. Any other text opens nothing.
                if (clearAllButton.getText().equals(
                        getString(R.string.re_download))) {
                    showDeleteDialog(null, getString(R.string.sure_to_redownload),
                            "");
                } else if (clearAllButton.getText().equals(getString(R.string.clear_all))) {

                    showDeleteDialog(
                            null,
                            getString(R.string.clear_task), getString(R.string.clear_task_and_file));
                }

                break;
            case R.id.delete:
                showDeleteDialog(null, getString(R.string.delete_task),
                        getString(R.string.delete_task_and_file));
                break;

            // First dialog action. The first label set by showDeleteDialog selects one of four
            // branches.
            case R.id.delete_task:
                if (((TextView) (arg0.findViewById(R.id.first))).getText()
                        .equals(getString(R.string.clear_task))) {

                    // Clear tasks: running downloads are paused and removed from the service, then
                    // every row and every dao record is deleted. Files stay on disk.
                    for (FileInfo f : items) {
                        if (f.getStatus().equals(AppConfig.STATUS_DOWNLOADING)) {
                            if (downloadService != null) {
                                downloadService.pauseTask(f.getUrl());
                                downloadService.removeTask(f.getUrl());
                            }
                        }
                    }
                    items.clear();
                    downloadDao.deleteAll();
                    downloadAdapter.notifyDataSetChanged();
                } else if (((TextView) (arg0.findViewById(R.id.first))).getText()
                        .equals(getString(R.string.delete_task))) {
                    // Going backward keeps the lower indices valid while items are removed. For
                    // example, with items 0 to 3 and items 1 and 3 selected, 3 is removed first
                    // and then 1, and none is skipped.
                    for (int i = size - 1; i >= 0; i--) {
                        info = items.get(i);
                        if (info.isSelected()) {
                            if (info.getStatus().equals(AppConfig.STATUS_DOWNLOADING)) {
                                if (downloadService != null) {
                                    downloadService.pauseTask(info.getUrl());
                                }
                            }
                            items.remove(info);
                            downloadDao.deleteByPath(info.getPath());
                            if (downloadService != null) {
                                downloadService.removeTask(info.getUrl());
                            }
                            // Each removal can free a download slot, so the service is asked to
                            // start its next queued task.
                            updateCurrentProgress();
                        }
                    }
                    downloadAdapter.notifyDataSetChanged();
                } else if (((TextView) (arg0.findViewById(R.id.first))).getText()
                        .equals(getString(R.string.sure_to_redownload))) {
                    // Redownload of the selected items. This first pass deletes each selected file
                    // and drops its service task; the second pass restarts them.
                    for (int i = 0; i < items.size(); i++) {
                        info = items.get(i);
                        if (info.isSelected()) {
                            File f = new File(info.getPath());
                            if (f.exists()) {
                                f.delete();
                            }

                            downloadService.removeTask(info.getUrl());
                        }
                    }
                    int downloadingcount = 0;
                    for (int i = 0; i < items.size(); i++) {
                        info = items.get(i);
                        if (info.isSelected()) {
                            // At most three downloads run at once: the service's running count
                            // plus the downloads started in this loop must stay below 3. For
                            // example, with 2 already running, the first selected item starts and
                            // the rest are set to waiting.
                            if (downloadService.getRunningCount() + downloadingcount < 3) {
                                downloadingcount++;
                                startDownloadService(info.getUrl(),
                                        AppConfig.STATUS_DOWNLOADING);

                                info.setCurrentSize("0MB");

                                info.setProgress(0);

                                info.setStatus(AppConfig.STATUS_DOWNLOADING);
                                downloadAdapter.updateItem(info);

                                downloadAdapter.updateStatus(info.getUrl(),
                                        AppConfig.STATUS_DOWNLOADING);
                            } else {

                                // Items over the limit are marked waiting in the service, sent
                                // with waiting status, and reset to zero progress in the row.
                                downloadService.setWaiting(info.getUrl(), true);
                                startDownloadService(info.getUrl(),
                                        AppConfig.STATUS_WAITING);
                                info.setStatus(AppConfig.STATUS_WAITING);
                                info.setCurrentSize("0MB");
                                info.setProgress(0);
                                downloadAdapter.updateItem(info);
                                downloadAdapter.updateStatus(info.getUrl(),
                                        AppConfig.STATUS_WAITING);
                            }

                        }

                    }
                } else if (((TextView) (arg0.findViewById(R.id.first))).getText()
                        .equals(getString(R.string.re_download))) {
                    // Single redownload from a row tap. The FileInfo comes from the tag
                    // showDeleteDialog put on this view; its file is deleted, JsonParser.reset is
                    // called with its url and name, and the download restarts from zero.
                    if (arg0.getTag() != null) {
                        info = (FileInfo) arg0.getTag();
                        File f = new File(info.getPath());
                        if (f.exists()) {
                            f.delete();

                        }
                        info.setCurrentSize("0MB");
                        info.setProgress(0);
                        JsonParser.reset(
                                info.getUrl(), info.getName());
                        startDownloadService(info.getUrl(),
                                AppConfig.STATUS_DOWNLOADING);

                        info.setStatus(AppConfig.STATUS_DOWNLOADING);
                        downloadAdapter.updateItem(info);

                        downloadAdapter.updateStatus(info.getUrl(),
                                AppConfig.STATUS_DOWNLOADING);
                    }
                }
                // Once the list is empty, the controls are reset: edit is relabeled, dimmed and
                // disabled, delete is hidden, and clear-all is relabeled, dimmed and disabled.
                if (items.size() == 0) {
                    editButton.setText(getString(R.string.favorite_btn_edit));
                    ViewCompat.setAlpha(editButton,0.8f);
                    editButton.setEnabled(false);
                    if (deleteButton.getVisibility() == View.VISIBLE) {
                        deleteButton.setVisibility(View.GONE);
                    }
                    clearAllButton.setText(getString(R.string.clear_all));
                    ViewCompat.setAlpha(clearAllButton,0.8f);
                    clearAllButton.setEnabled(false);

                }
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }

                break;
            case R.id.delete_task_and_file:

                // The second label chooses between clearing everything with the files and deleting
                // only the selected items with their files.
                if (((TextView) (arg0.findViewById(R.id.second))).getText()
                        .equals(getString(R.string.clear_task_and_file))) {
                    // Unlike the first action, this also deletes each item's file from disk before
                    // the rows and dao records are cleared.
                    for (int i = size - 1; i >= 0; i--) {
                        info = items.get(i);
                        if (info.getStatus().equals(AppConfig.STATUS_DOWNLOADING)) {
                            if (downloadService != null) {
                                downloadService.pauseTask(info.getUrl());
                                downloadService.removeTask(info.getUrl());
                            }
                        }
                        File f = new File(info.getPath());
                        if (f.exists()) {
                            f.delete();
                        }
                    }
                    items.clear();
                    downloadDao.deleteAll();
                    downloadAdapter.notifyDataSetChanged();
                } else if (((TextView) (arg0.findViewById(R.id.second))).getText()
                        .equals(getString(R.string.delete_task_and_file))) {
                    for (int i = size - 1; i >= 0; i--) {
                        info = items.get(i);
                        if (info.isSelected()) {
                            if (info.getStatus().equals(AppConfig.STATUS_DOWNLOADING)) {
                                if (downloadService != null) {
                                    downloadService.pauseTask(info.getUrl());
                                    downloadService.removeTask(info.getUrl());
                                }
                            }
                            File f = new File(info.getPath());
                            if (f.exists()) {
                                f.delete();
                            }
                            // The row is removed and its record deleted by path only after the
                            // file is gone, all within the backward loop.
                            items.remove(info);
                            downloadDao.deleteByPath(info.getPath());
                        }
                    }
                    downloadAdapter.notifyDataSetChanged();
                }
                // The dialog closes before the empty-list reset here, so the reset below runs with
                // the dialog already dismissed.
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
                if (items.size() == 0) {
                    editButton.setText(getString(R.string.favorite_btn_edit));
                    ViewCompat.setAlpha(editButton,0.8f);
                    editButton.setEnabled(false);
                    if (deleteButton.getVisibility() == View.VISIBLE) {
                        deleteButton.setVisibility(View.GONE);
                    }
                    clearAllButton.setText(getString(R.string.clear_all));
                    ViewCompat.setAlpha(clearAllButton,0.8f);
                    clearAllButton.setEnabled(false);

                }

                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is inflated and initialized only once per fragment instance. Later calls
        // reuse it, register for EventBus again, and detach it from its old parent; adding a view
        // that still has a parent throws IllegalStateException.
        if (rootView == null) {
            // With a null parent, the root element's layout_ attributes are not turned into layout
            // params.
            rootView = inflater.inflate(R.layout.download_manage_layout, null);
            initView();
        } else {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            ViewGroup parent = (ViewGroup) rootView.getParent();

            if (parent != null) {
                parent.removeView(rootView);
            }

        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {

            // Runs only when the fragment itself ends, so the service binding lasts while the kept
            // view is detached and reattached. Any exception here, such as unbinding a connection
            // that was never bound, is swallowed.
            if (downloadService != null) {

                downloadService.release();
            }
            if (serviceConnection != null) {
                context.unbindService(serviceConnection);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // Unregistered together with the view, so events stop while it is detached. onCreateView
        // registers again when the view is reused.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // In edit mode a tap flips the row's selection and its check image in place, then updates
        // the buttons through updateSelection with the new state.
        if (downloadAdapter.isEditMode()) {
            FileInfo fileInfo = items.get(arg2);

            boolean selected = fileInfo.isSelected();
            ImageView checkImageView = (ImageView) arg1.findViewById(R.id.check);
            fileInfo.setSelected(selected ? false : true);
            if (fileInfo.isSelected()) {
                checkImageView.setImageResource(R.drawable.bg_selected);
            } else {
                checkImageView.setImageResource(R.drawable.bg_unselected);
            }


            updateSelection(fileInfo.isSelected(), fileInfo);
        } else {
            if (null == items) {
                return;
            }
            FileInfo info = items.get(arg2);
            if (!downloadAdapter.isEditMode()) {
                // Outside edit mode the status decides the action: downloading pauses; paused
                // resumes or queues; waiting starts only if a slot is free; any other status opens
                // the file, or offers a redownload when the file is missing.
                if (info.getStatus().equals(AppConfig.STATUS_DOWNLOADING)) {
                    if (downloadService != null) {
                        downloadService.pauseTask(info.getUrl());
                    }
                    info.setStatus(AppConfig.STATUS_PAUSED);
                    downloadAdapter.updateItem(info);
                    downloadAdapter.updateStatus(info.getUrl(),
                            AppConfig.STATUS_PAUSED);
                } else if (info.getStatus().equals(AppConfig.STATUS_PAUSED)) {
                    // A paused item starts if the service has a free slot (or is not bound yet, so
                    // the start goes through startService) and is queued as waiting otherwise.
                    if (downloadService == null || downloadService.canStartTask()) {
                        info.setStatus(AppConfig.STATUS_DOWNLOADING);

                        // A task the service still holds is resumed; a task it lacks is started
                        // again through the intent.
                        if (downloadService != null) {
                            if (downloadService.hasTask(info.getUrl())) {
                                downloadService.resumeTask(info.getUrl());
                            } else {
                                startDownloadService(info.getUrl(),
                                        AppConfig.STATUS_DOWNLOADING);
                            }
                        } else {
                            startDownloadService(info.getUrl(),
                                    AppConfig.STATUS_DOWNLOADING);
                        }
                        downloadAdapter.updateItem(info);

                        downloadAdapter.updateStatus(info.getUrl(),
                                AppConfig.STATUS_DOWNLOADING);
                    } else {
                        // The item's own status stays paused here; only the service and the
                        // adapter row mark it as waiting.
                        downloadService.setWaiting(info.getUrl(), true);
                        downloadAdapter.updateStatus(info.getUrl(),
                                AppConfig.STATUS_WAITING);
                    }

                } else if (info.getStatus().equals(AppConfig.STATUS_WAITING)) {
                    // A waiting item stays as it is when no service is bound or no slot is free.
                    if (downloadService != null && downloadService.canStartTask()) {
                        info.setStatus(AppConfig.STATUS_DOWNLOADING);

                        if (downloadService != null) {
                            if (downloadService.hasTask(info.getUrl())) {
                                downloadService.resumeTask(info.getUrl());
                            } else {
                                startDownloadService(info.getUrl(),
                                        AppConfig.STATUS_DOWNLOADING);
                            }
                        } else {
                            startDownloadService(info.getUrl(),
                                    AppConfig.STATUS_DOWNLOADING);
                        }
                        downloadAdapter.updateItem(info);

                        downloadAdapter.updateStatus(info.getUrl(),
                                AppConfig.STATUS_DOWNLOADING);
                    }

                } else {
                    // If the file still exists it is opened through DownLoadService.openFile. If
                    // it is missing and the item has a URL, the one-action redownload dialog
                    // carrying this item is shown.
                    File file = new File(info.getPath());
                    if (file.exists()) {

                        DownLoadService.openFile(context, file);
                    } else {

                        if (info.getUrl() != null) {

                            showDeleteDialog(info, getString(R.string.re_download), "");
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

}
