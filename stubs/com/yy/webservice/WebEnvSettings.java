// Stand-in for the host app's web module: how a web page is shown.
package com.yy.webservice;

public class WebEnvSettings {
    public String url;
    public String title;
    public boolean isFullScreen;
    public boolean webWindowAnimator = true;
    public boolean disablePullRefresh;
    public boolean usePageTitle = true;
    public boolean isShowBackBtn;
    public boolean isShowStatusBar = true;
    public int orientation = -1;
    public int backBtnResId;
    public int webviewFeature;
    public int webViewBackgroundColor;
    public boolean hideLastWindow = true;
}
