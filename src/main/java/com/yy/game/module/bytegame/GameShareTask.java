/*
 * Runs one share request for a game. It looks up the game's info by id, then branches on shareType
 * to pick a share path on GameShareController. Most paths build a game link with resolveMode and
 * buildShareUrl, shorten it through ShortUrlUtil, and hand the result to a controller method from
 * the asynchronous callback, so the share itself finishes after run returns. Type 3 skips the
 * link, type 13 shares a fixed deeplink, and a shareType outside the handled values does nothing.
 * All inputs are fixed at construction, while the owner controller supplies services and performs
 * the actual share.
 */
package com.yy.game.module.bytegame;

import com.yy.appbase.account.AccountUtil;
import com.yy.base.env.RuntimeContext;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.StringUtils;
import com.yy.game.R;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.helper.ShortUrlUtil;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.socialplatformbase.ThirdPartyPlatformHelper;
import com.yy.socialplatformbase.callback.IShareCallBack;

/**
 * The share parameters are held as final fields so the anonymous short-URL callbacks can still
 * read them after run has returned.
 */
class GameShareTask implements Runnable {
   final String gameId;
   final String extra;
   final int gameKind;
   final int shareType;
   /**
    * Passed to buildShareUrl and buildShareText, and for type 3 it picks showNotice over
    * openShare.
    */
   final boolean alternateShare;
   /**
    * resolveMode combines firstModeFlag and secondModeFlag into the link's mode, and both flags
    * are also forwarded unchanged to openShare and showShareResult.
    */
   final boolean firstModeFlag;
   final boolean secondModeFlag;
   final IShareCallBack callBack;
   /**
    * Used as a title only by type 2's showShareResult, by type 3 when alternateShare is false, and
    * by type 13; type 1 passes an empty title and types 5, 6 and 9 pass none.
    */
   final String shareTitle;
   final GameShareController owner;

   GameShareTask(GameShareController owner, String gameId, int shareType, int gameKind, boolean firstModeFlag, boolean secondModeFlag, String extra, boolean alternateShare, IShareCallBack callBack, String shareTitle) {
      this.owner = owner;
      this.gameId = gameId;
      this.shareType = shareType;
      this.gameKind = gameKind;
      this.firstModeFlag = firstModeFlag;
      this.secondModeFlag = secondModeFlag;
      this.extra = extra;
      this.alternateShare = alternateShare;
      this.callBack = callBack;
      this.shareTitle = shareTitle;
   }

   @Override
   public void run() {
      // The game info is fetched synchronously through the owner's service manager, and the
      // anonymous callbacks below capture this local.
      GameInfo gameInfo = ((IGameInfoService)this.owner.getServiceManager().getService(IGameInfoService.class)).getGameInfoByGid(this.gameId);
      // With no info for gameId the task ends here without calling callBack, so the caller
      // receives no result for this request.
      if (gameInfo == null) {
         return;
      }
      int shareMode;
      String shareMessage;
      // Type 2 hands the link to showShareResult together with every share parameter and gameInfo
      // instead of sharing it directly.
      if (this.shareType == 2) {
         shareMode = GameShareController.resolveMode(this.owner, this.firstModeFlag, this.secondModeFlag);
         // The link combines game kind, resolved mode, game id, extra, the current uid from
         // AccountUtil and the controller's static shareSource.
         shareMessage = GameShareController.buildShareUrl(this.owner, this.gameKind, shareMode, this.gameId, this.extra, AccountUtil.getUid(), GameShareController.shareSource, this.alternateShare);
         ShortUrlUtil.getShortUrl(shareMessage, new ShortUrlUtil.IGetShortUrl() {
            public void onSuccess(String key, String shortUrl) {
               GameShareController.showShareResult(GameShareTask.this.owner, shortUrl, GameShareTask.this.alternateShare, GameShareTask.this.extra, GameShareTask.this.shareType, GameShareTask.this.callBack, GameShareTask.this.shareTitle, GameShareTask.this.gameId, gameInfo, GameShareTask.this.gameKind, GameShareTask.this.firstModeFlag, GameShareTask.this.secondModeFlag);
            }

            public void onError(String key, int error, String msg) {
               // When shortening fails, the same call is made with key in place of the short URL,
               // so the share still goes ahead; the later branches fall back the same way.
               GameShareController.showShareResult(GameShareTask.this.owner, key, GameShareTask.this.alternateShare, GameShareTask.this.extra, GameShareTask.this.shareType, GameShareTask.this.callBack, GameShareTask.this.shareTitle, GameShareTask.this.gameId, gameInfo, GameShareTask.this.gameKind, GameShareTask.this.firstModeFlag, GameShareTask.this.secondModeFlag);
            }
         });
      } else if (this.shareType == 1) {
         // Type 1 builds the same link as type 2, but it wraps the link in buildShareText and
         // opens the share at once.
         shareMode = GameShareController.resolveMode(this.owner, this.firstModeFlag, this.secondModeFlag);
         shareMessage = GameShareController.buildShareUrl(this.owner, this.gameKind, shareMode, this.gameId, this.extra, AccountUtil.getUid(), GameShareController.shareSource, this.alternateShare);
         ShortUrlUtil.getShortUrl(shareMessage, new ShortUrlUtil.IGetShortUrl() {
            public void onSuccess(String key, String shortUrl) {
               String shareMessage1 = GameShareController.buildShareText(GameShareTask.this.owner, shortUrl, GameShareTask.this.alternateShare, GameShareTask.this.extra);
               // The text goes in as the message with an empty title, and the final false
               // separates this call from type 3's, which passes a title, an empty message and
               // true.
               GameShareController.openShare(GameShareTask.this.owner, GameShareTask.this.shareType, "", shareMessage1, GameShareTask.this.gameId, GameShareTask.this.extra, gameInfo.getScoreType(), GameShareTask.this.callBack, GameShareTask.this.gameKind, GameShareTask.this.firstModeFlag, GameShareTask.this.secondModeFlag, false);
            }

            public void onError(String key, int error, String msg) {
               GameShareController.openShare(GameShareTask.this.owner, GameShareTask.this.shareType, "", GameShareController.buildShareText(GameShareTask.this.owner, key, GameShareTask.this.alternateShare, GameShareTask.this.extra), GameShareTask.this.gameId, GameShareTask.this.extra, gameInfo.getScoreType(), GameShareTask.this.callBack, GameShareTask.this.gameKind, GameShareTask.this.firstModeFlag, GameShareTask.this.secondModeFlag, false);
            }
         });
      } else if (this.shareType == 3) {
         // Type 3 needs no link. With alternateShare it shows a notice with a drawable and empty
         // text; otherwise openShare runs synchronously on this thread.
         if (this.alternateShare) {
            GameShareController.showNotice(this.owner, R.drawable.aF, this.shareType, "", this.callBack);
         } else {
            GameShareController.openShare(this.owner, this.shareType, this.shareTitle, "", this.gameId, this.extra, gameInfo.getScoreType(), this.callBack, this.gameKind, this.firstModeFlag, this.secondModeFlag, true);
         }
      } else if (this.shareType == 5) {
         // Type 5 shares the short URL as a link, together with the text built from that same URL.
         shareMode = GameShareController.resolveMode(this.owner, this.firstModeFlag, this.secondModeFlag);
         shareMessage = GameShareController.buildShareUrl(this.owner, this.gameKind, shareMode, this.gameId, this.extra, AccountUtil.getUid(), GameShareController.shareSource, this.alternateShare);
         ShortUrlUtil.getShortUrl(shareMessage, new ShortUrlUtil.IGetShortUrl() {
            public void onSuccess(String key, String shortUrl) {
               String shareMessage1 = GameShareController.buildShareText(GameShareTask.this.owner, shortUrl, GameShareTask.this.alternateShare, GameShareTask.this.extra);
               GameShareController.shareLink(GameShareTask.this.owner, shortUrl, shareMessage1, GameShareTask.this.callBack);
            }

            public void onError(String key, int error, String msg) {
               // On failure, key stands in both as the link and as the input to buildShareText.
               GameShareController.shareLink(GameShareTask.this.owner, key, GameShareController.buildShareText(GameShareTask.this.owner, key, GameShareTask.this.alternateShare, GameShareTask.this.extra), GameShareTask.this.callBack);
            }
         });
      } else if (this.shareType == 6) {
         // Sharing this way needs the Messenger app installed
         if (!ThirdPartyPlatformHelper.appInstalled(RuntimeContext.sApplicationContext, "com.facebook.orca")) {
            // If the package check fails, a resource message is shown through the controller and
            // the task returns before any link is built.
            GameShareController.showMissingApp(this.owner, ResourceUtils.getString(R.string.ad), this.callBack);
            return;
         }

         shareMode = GameShareController.resolveMode(this.owner, this.firstModeFlag, this.secondModeFlag);
         shareMessage = GameShareController.buildShareUrl(this.owner, this.gameKind, shareMode, this.gameId, this.extra, AccountUtil.getUid(), GameShareController.shareSource, this.alternateShare);
         // The label is read once here and captured as final, so the callbacks can pass it to
         // shareViaApp along with the link and text.
         final String appLabel = ResourceUtils.getString(R.string.ac);
         ShortUrlUtil.getShortUrl(shareMessage, new ShortUrlUtil.IGetShortUrl() {
            public void onSuccess(String key, String shortUrl) {
               String shareMessage1 = GameShareController.buildShareText(GameShareTask.this.owner, shortUrl, GameShareTask.this.alternateShare, GameShareTask.this.extra);
               GameShareController.shareViaApp(GameShareTask.this.owner, appLabel, shortUrl, shareMessage1, GameShareTask.this.callBack);
            }

            public void onError(String key, int error, String msg) {
               GameShareController.shareViaApp(GameShareTask.this.owner, appLabel, key, GameShareController.buildShareText(GameShareTask.this.owner, key, GameShareTask.this.alternateShare, GameShareTask.this.extra), GameShareTask.this.callBack);
            }
         });
      } else if (this.shareType == 9) {
         // Type 9 builds the same link and text as type 5 but calls the owner's instance method
         // shareUrlWithText rather than a static controller helper.
         shareMode = GameShareController.resolveMode(this.owner, this.firstModeFlag, this.secondModeFlag);
         shareMessage = GameShareController.buildShareUrl(this.owner, this.gameKind, shareMode, this.gameId, this.extra, AccountUtil.getUid(), GameShareController.shareSource, this.alternateShare);
         ShortUrlUtil.getShortUrl(shareMessage, new ShortUrlUtil.IGetShortUrl() {
            public void onSuccess(String key, String shortUrl) {
               String shareMessage1 = GameShareController.buildShareText(GameShareTask.this.owner, shortUrl, GameShareTask.this.alternateShare, GameShareTask.this.extra);
               GameShareTask.this.owner.shareUrlWithText(shortUrl, shareMessage1, GameShareTask.this.callBack);
            }

            public void onError(String key, int error, String msg) {
               GameShareTask.this.owner.shareUrlWithText(key, GameShareController.buildShareText(GameShareTask.this.owner, key, GameShareTask.this.alternateShare, GameShareTask.this.extra), GameShareTask.this.callBack);
            }
         });
      } else if (this.shareType == 13) {
         // Type 13 bypasses ShortUrlUtil. It substitutes gameId into a fixed deeplink template
         // with US locale formatting, and shareGameCentre receives that deeplink plus the text
         // from getShareTitle.
         String deeplink = StringUtils.formatWitUSLocal("hago://game/singleGame/centre?gameId=%s&autoDownload=true", new Object[]{this.gameId});
         String shareText = GameShareController.getShareTitle(this.owner, this.alternateShare);
         this.owner.shareGameCentre(this.gameId, this.extra, shareText, deeplink, this.shareTitle, this.callBack);
      }

   }
}
