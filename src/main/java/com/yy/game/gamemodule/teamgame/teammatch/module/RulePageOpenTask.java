/*
 * Opens a rule web page when run. It builds WebEnvSettings from the stored url and orientation,
 * gets the web service from the controller's service manager, loads the page, and registers a
 * business callback that reports "click_return_game_rule" when the page's handler is destroyed.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.appbase.service.IWebService;
import com.yy.game.R;
import com.yy.webservice.WebEnvSettings;
import com.yy.webservice.client.IWebBusinessCallBack;
import com.yy.webservice.client.IWebBusinessHandler;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

class RulePageOpenTask implements Runnable {
    final String url;
    final int webOrientation;
    final TeamMatchWindowController controller;

    RulePageOpenTask(TeamMatchWindowController teamMatchWindowController, String url, int webOrientation) {
        this.controller = teamMatchWindowController;
        this.url = url;
        this.webOrientation = webOrientation;
    }

    @Override
    public void run() {
        WebEnvSettings settings = new WebEnvSettings();
        settings.url = this.url;
        settings.usePageTitle = true;
        settings.isFullScreen = false;
        settings.disablePullRefresh = true;
        settings.backBtnResId = R.drawable.K;
        settings.webviewFeature = 1;
        settings.orientation = this.webOrientation;
        // With no IWebService available, nothing is loaded or reported and run does nothing.
        IWebService webService = this.controller.getServiceManager().getService(IWebService.class);
        if (webService != null) {
            webService.loadUrl(settings);
            // Only onWebBusinessDestroyed acts, so the statistic is sent once, when the handler of
            // the loaded page goes away.
            webService.registerWebBusiness(new IWebBusinessCallBack() {
                public void onWebBusinessCreated(IWebBusinessHandler handler) {
                }

                public void onWebBusinessDestroyed(IWebBusinessHandler handler) {
                    HiidoStatis.reportEvent(RulePageOpenTask.this.controller.createHiidoEvent("click_return_game_rule"));
                }
            });
        }
    }
}
