/*
 * Abstract fragment base: it inflates the subclass layout, binds its views with ButterKnife, and
 * then runs the subclass hooks initView, initData and initListener, in that order, from
 * onViewCreated. The page name is read once in onCreate from getPageName. It is reported to
 * MobclickAgent as a page start in onResume and as a page end in onPause. The host activity is
 * cached on attach, set again in onCreateView along with context and the inflater, and cleared on
 * detach.
 */
package com.oa.eastfirst.fragemnt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.oa.eastfirst.ui.widget.LoadingProgressDialog;
import com.umeng.analytics.MobclickAgent;

public abstract  class BaseFragment extends Fragment {
    protected View rootView;
    protected FragmentActivity activity;
    protected Context context;
    protected LayoutInflater layoutInflater;
    private LoadingProgressDialog loadingDialog;
    private String pageName;
    @LayoutRes
    public abstract  int getLayoutId();

    public abstract  void initView();

    public abstract  void initData();
    public abstract String getPageName();
    public abstract void initListener();



    public FragmentActivity getFragmentActivity() {
        return super.getActivity();
    }

    /**
     * Calling this again does nothing, because the reference is cleared once the dialog is
     * dismissed.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is not a FragmentActivity.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here so that onResume and onPause report the same name. It runs before any
        // view exists, so getPageName can rely only on arguments, not on bound views.
        pageName = getPageName();



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        activity = getFragmentActivity();
        // context is the host activity, so it becomes null again after onDetach clears activity on
        // the next view creation.
        context=activity;
        layoutInflater = inflater;
        return rootView;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the hooks, because they read the @BindView fields.
        ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
    }

}
