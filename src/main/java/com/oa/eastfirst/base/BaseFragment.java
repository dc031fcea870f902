/*
 * Abstract base for list fragments that wrap their content in a LoadingPage, built once and reused
 * across view recreations. The page hands success-view creation, loading and list refresh back to
 * the subclass's abstract methods. The base also defines shared row-type numbers and flag strings,
 * and inserts ad and novel items into news lists at given positions. It reports page start and end
 * to analytics on resume and pause, and exposes a handler that shows or hides a notice on the
 * page.
 */
package com.oa.eastfirst.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.oa.eastfirst.domain.PageHolder;
import com.oa.eastfirst.domain.TopNewsInfo;
import com.oa.eastfirst.home.AdManager;
import com.oa.eastfirst.newstab.NewsTabController;
import com.oa.eastfirst.ui.widget.LoadingPage;
import com.oa.eastfirst.view.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public abstract class BaseFragment extends Fragment {
  public static int LAST_ONE;
  protected LoadingPage loadingPage;
  protected String mPageName;
  public String type;
  /**
   * Row view-type numbers. Together with LAST_ONE they cover 0 through 10 once each: ICON_1 0,
   * ICON_3 1, LAST_ONE 2, TOPNEWS 3, ADVERTISEMENT 4, REFRESH 5, VEDIONEWS 6, NOVEL 7, BANNER 8,
   * APPDETAIL 9, APPLIST 10.
   */
  public static int ITEMTYPE_TOPNEWS;
  public static int ITEMTYPE_VEDIONEWS=6;
  public static int ITEMTYPE_NOVEL=7;
  public static int ITEMTYPE_ADVERTISEMENT;
  public static int ITEMTYPE_ICON_3;
  public static int ITEMTYPE_ICON_1;
  public static int ITEMTYPE_REFRESH;
  public static int ITEMTYPE_BANNER;
  public static int ITEMTYPE_APPDETAIL;
  public static int ITEMTYPE_APPLIST;
  public static final String DIVIDER_FLAG = "divider_flag";
  public static final String BANNER_FLAG = "banner_flag";
  public static final String BAIDUAD_FLAG = "baidu_flag";
  public static final String NOVEL_FLAG = "novel_flag";
  public static final String APPDETAIL_FLAG = "appdetail_flag";
  public static final String APPLIST_FLAG="applist_flag";
  private Handler mHandler = new Handler();
  public String mCurRefreshType;

  /**
   * what 0 shows message.obj as notice text unless PageHolder.sIsHomeInner is set, what 1 hides
   * the notice, and other codes are ignored. The handler binds to the looper of the thread that
   * builds the fragment.
   */
  public Handler notifyHandler = new Handler()
  {
    @Override
    public void handleMessage(Message message)
    {
      switch (message.what)
      {
      case 0:
        if (!PageHolder.sIsHomeInner)
          BaseFragment.this.showNotifyInfo((String)message.obj);
        break;
      case 1:
        BaseFragment.this.hiddenNotifyInfo();
        break;
      default:
        break;
      }
    }

  };

  public BaseFragment()
  {
     mCurRefreshType = "";
  }

  protected void initDBData()
  {
  }

  public void addBaiduAbTolist(List<TopNewsInfo> list, int position) {
    // Needs a non-empty list and an attached activity. position must lie between 0 and the list
    // size, or add throws IndexOutOfBoundsException. When AdManager has no next item, nothing is
    // inserted.
    if ((list == null) || (list.size() <= 0) || (getActivity() == null))
      return;
    TopNewsInfo info = AdManager.getInstance(getActivity()).nextNews();
    if (info != null) {
      list.add(position, info);
    }
  }

  public void addNovelTolist(List<TopNewsInfo> list, int position, TopNewsInfo info)
  {
    // With a list of size 5, position 5 appends and position 6 returns silently. An empty list is
    // accepted when position is 0.
    if ((list == null) || (list.size() < position) || (getActivity() == null) || (info == null))
      return;
    list.add(position, info);
  }

  public void baseShow(String text)
  {
    if (loadingPage != null)
      loadingPage.show(text);
  }

  public LoadingPage.PageState check(Object object)
  {
    // null or any non-List object gives STATE_ERROR. A list of three items gives STATE_SUCCESSED,
    // and an empty list gives STATE_EMPTY.
    if ((object != null) && ((object instanceof List)))
    {
      if (((List)object).size() > 0)
        return LoadingPage.PageState.STATE_SUCCESSED;
      if (((List)object).size() == 0)
        return LoadingPage.PageState.STATE_EMPTY;
    }
    return LoadingPage.PageState.STATE_ERROR;
  }

  public abstract ListView getLV();

  public abstract PullToRefreshView getLVLayout();

  public LoadingPage getLoadingPage()
  {
    return this.loadingPage;
  }

  public void hiddenNotifyInfo()
  {
    if (loadingPage != null)
      loadingPage.hiddenNotifyInfo(false);
  }

  public void hideLoadingProgress()
  {
    if (loadingPage != null)
      loadingPage.hideLoadingProgress();
  }

  public void initArguments()
  {
  }

  public boolean isHome()
  {
    return false;
  }

  public boolean isShowErrorView()
  {
    if (loadingPage != null)
      return loadingPage.isShowErrorView();
    return false;
  }

  public void loadMore()
  {
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    initDBData();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
  {
    // The page is created only once, so its state survives view destruction. Each callback is
    // forwarded to this fragment's own abstract method.
    if (this.loadingPage == null)
      this.loadingPage = new LoadingPage(getActivity())
      {

        @Override
        public View onCreateSuccessedView()
        {
          return BaseFragment.this.onSuccessedView();
        }

        @Override
        public LoadingPage.PageState onLoad(String status)
        {
          return BaseFragment.this.onLoad(status);
        }

        @Override
        public void refreshListView()
        {
          BaseFragment.this.refreshListView();
        }
      };
    // A reused page may still be attached to the old container, and a view with a parent cannot be
    // added again. Clearing that parent removes all of its children, not just this page.
    if (this.loadingPage.getParent() != null)
      ((ViewGroup)this.loadingPage.getParent()).removeAllViews();
    return this.loadingPage;
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
  }

  public abstract LoadingPage.PageState onLoad(String status);

  @Override
  public void onPause()
  {
    super.onPause();
    // Ends the analytics page opened in onResume under the same mPageName, so the two calls stay
    // paired.
    MobclickAgent.onPageEnd(this.mPageName);
  }

  public abstract void onRefresh();

  @Override
  public void onResume()
  {
    super.onResume();
    MobclickAgent.onPageStart(this.mPageName);
  }

  public abstract View onSuccessedView();

  public void refreshAndScrollToTop()
  {
  }

  public abstract void refreshListView();

  public void setPager(NewsTabController controller)
  {
  }

  public void setRefreshStateView()
  {
    // Unlike the null-guarded helpers, this method and the two show*View methods below need
    // onCreateView to have built loadingPage first.
    loadingPage.setRefreshStateView();
  }

  public void showErrorView(boolean show)
  {
    loadingPage.showErrorView(show);
  }

  public void showLoadingProgress()
  {
    if (loadingPage != null)
      loadingPage.showLoadingProgress();
  }

  public void showNotifyInfo(String text)
  {
    if (loadingPage != null)
      loadingPage.showNotifyInfo(text);
  }

  public void showSuccessedView(boolean show)
  {
    loadingPage.showSuccessedView(show);
  }

  public void stopVideo()
  {
  }


  static {
    ITEMTYPE_TOPNEWS = 3;
    ITEMTYPE_ADVERTISEMENT = 4;
    ITEMTYPE_ICON_3 = 1;
    ITEMTYPE_ICON_1 = 0;
    ITEMTYPE_REFRESH = 5;
    ITEMTYPE_BANNER = 8;
    ITEMTYPE_APPDETAIL = 9;
    ITEMTYPE_APPLIST=10;
    LAST_ONE = 2;
  }
}
