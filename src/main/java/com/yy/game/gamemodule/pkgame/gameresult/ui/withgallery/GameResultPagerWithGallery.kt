/*
 * Shows a two-player result screen with avatars, nicknames, scores, a win, lose or tie style, a
 * bottom join or retry button, and a gallery of the opponent that appears after the score layer
 * slides down. Most calls come from the host through the IGameResultPager methods, and user
 * actions go back out through IGameResultUiCallbacks. The gallery entry state in viewLeftAnim only
 * moves forward from ANIM_INIT to ANIM_SHOWING to ANIM_SHOWN, and the others-hello bubble waits
 * for ANIM_SHOWN. Incoming messages either show a floating bubble or bring in the invite layout.
 * toExitRunnable holds a pending invite slide-in until any running hide animation on that layout
 * has finished.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.yy.appbase.account.AccountUtil
import com.yy.appbase.data.UserInfoBean
import com.yy.appbase.extensions.dp2Px
import com.yy.appbase.extensions.setVisible
import com.yy.appbase.growth.GrowthMsgDef
import com.yy.appbase.kvo.UserInfoKS
import com.yy.appbase.util.RepeatClickUtils
import com.yy.base.logger.MLog
import com.yy.base.memoryrecycle.views.YYConstraintLayout
import com.yy.base.memoryrecycle.views.YYImageView
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.FontUtils
import com.yy.base.utils.LanguageUtils
import com.yy.base.utils.ResolutionUtils
import com.yy.base.utils.ResourceUtils
import com.yy.framework.core.MsgDispatcher
import com.yy.framework.core.ui.AbstractWindow
import com.yy.game.R
import com.yy.game.bean.EmojiBean
import com.yy.game.bean.GameCooperationRank
import com.yy.game.bean.GameResultMsgBean
import com.yy.game.bean.HelloClickBean
import com.yy.game.gamemodule.activity.mpl.MatchPageReporter
import com.yy.game.gamemodule.pkgame.gameresult.GameResultTipsManager
import com.yy.game.gamemodule.pkgame.gameresult.IGameResultPager
import com.yy.game.gamemodule.pkgame.gameresult.IGameResultUiCallbacks
import com.yy.game.module.gameroom.topbar.GameTopBarView
import com.yy.hiyo.game.base.BarrageInfo
import com.yy.hiyo.game.base.bean.GameDef
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.coins.GameCoinResult
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis
import java.util.LinkedList
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * The view getters below call findViewById on every access, so they resolve only after the inflate
 * in init has run.
 */
class GameResultPagerWithGallery(context: Context?, private val mUiCallbacks: IGameResultUiCallbacks,
                                 private val mGameInfo: GameInfo) :
    YYConstraintLayout(context), IGameResultPager {
  /**
   * Set by the first othersSayHelloToMe call, and later calls return early. Also read when the
   * gallery entry ends, so that a hello which arrived during the entry is shown afterwards.
   */
  private var othersSaidHello = false
  /**
   * Set to true by the first type-0 message so later ones do not show the bubble again. Also sent
   * as the hasMsgArrived flag of the HelloClickBean on a gallery click.
   */
  private var clickToExit = false
  /**
   * Pending invite-layout slide-in created by receiveGameInvite. It is run when hideInviteLayout's
   * hide ends, and cleared when it runs or when the view is detached.
   */
  private var toExitRunnable: Runnable? = null
  /**
   * Holds one of ANIM_INIT, ANIM_SHOWING or ANIM_SHOWN for the gallery entry, and is never reset
   * to an earlier value.
   */
  private var viewLeftAnim = ANIM_INIT
  /**
   * Kept only when the top bar view supplied by the callbacks is a GameTopBarView.
   */
  private var resultTopBar: GameTopBarView? = null

  private val mTvBottomBtn get() = findViewById<YYTextView>(R.id.dh)
  private val mTvSelfScoreCard get() = findViewById<YYTextView>(R.id.du)
  private val mTvOthersScoreCard get() = findViewById<YYTextView>(R.id.dn)
  private val mTvSelfNickname get() = findViewById<YYTextView>(R.id.ds)
  private val mTvOthersNickname get() = findViewById<YYTextView>(R.id.dl)
  private val rl_avatar_left_yy get() = findViewById<GameResultAvatarWithStateLayout>(R.id.dd)
  private val rl_avatar_right_yy get() = findViewById<GameResultAvatarWithStateLayout>(R.id.db)
  private val iv_badge_yy get() = findViewById<YYImageView>(R.id.cM)
  private val view_score_layer_yy get() = findViewById<GameResultScoreLayout>(R.id.dc)
  private val mLayoutGallery get() = findViewById<GameResultGalleryLayout>(R.id.cZ)
  private val mLayoutGalleryBottomDownArrow get() = findViewById<YYImageView>(R.id.da)
  private val mOthersGameInviteLayout get() = findViewById<OthersGameInviteLayout>(R.id.de)

  /**
   * Inflation must come before addResultView and the font setup, because those steps reach views
   * through the getters.
   */
  init {
    YYConstraintLayout.inflate(context, R.layout.defaultgame, this)
    addResultView()
    FontUtils.setFontType(mTvBottomBtn, FontUtils.getTypeFace(FontUtils.FontType.HagoTitle))
    FontUtils.setFontType(mTvSelfScoreCard, FontUtils.getTypeFace(FontUtils.FontType.CaptainAmerica))
    FontUtils.setFontType(mTvOthersScoreCard, FontUtils.getTypeFace(FontUtils.FontType.CaptainAmerica))
    mTvBottomBtn.setOnClickListener { onJoinGame() }
    // A gallery click reports the event, sends a HelloClickBean carrying the play context and
    // whether a type-0 message has arrived, notifies the callbacks, then hides the tip.
    mLayoutGallery.setOnGalleryClickListener(View.OnClickListener {
      HiidoStatis.reportEvent(
          HiidoEvent.obtain().eventId("60128938").put("function_id",
              "say_hello_click"))
      val welcome = HelloClickBean()
      welcome.setGamePlayContext(mUiCallbacks.gamePlayContext)
      welcome.setHasMsgArrived(clickToExit)
      MsgDispatcher.getInstance()
          .sendMessage(GrowthMsgDef.PK_MATCH_INTERACTION_HI_CLICK, welcome)
      mUiCallbacks.onSayHelloClick()
      hideGalleryTip()
    })
    // The page-show event is reported once for each constructed pager.
    HiidoStatis.reportEvent(
        HiidoEvent.obtain().eventId("60128938").put("function_id",
            "new_result_page_show"))
  }

  /**
   * The top bar view is added whatever its type. It spans the parent's width and is pinned to the
   * parent's top, start and end, with a top margin read from a dimension resource.
   */
  private fun addResultView() {
    val view = mUiCallbacks.getTopBarView()
    if (view is GameTopBarView) {
      resultTopBar = view
    }
    val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)
    layoutParams.setMargins(0, ResourceUtils.getDimen(R.dimen.shortgame), 0, 0)
    layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
    layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
    addView(view, layoutParams)
  }

  /**
   * Each side is updated only when its bean is non-null. The right user is also bound into the
   * gallery, and their album is requested when it is empty.
   */
  override fun updateUserInfo(leftUserInfo: UserInfoBean?, rightUserInfo: UserInfoBean?) {
    leftUserInfo?.let { myinfo ->
      rl_avatar_left_yy.setIcon(myinfo.avatar)
      mTvSelfNickname.text = myinfo.nick
    }
    rightUserInfo?.let { otherinfo ->
      rl_avatar_right_yy.setIcon(otherinfo.avatar)
      mTvOthersNickname.text = otherinfo.nick
      mLayoutGallery.bindUserInfo(otherinfo)
      requestAlbumIfEmpty(otherinfo)
    }
  }

  /**
   * The score texts are set before the result check, so they show even when result is null. In
   * that case the styling and the gallery entry are skipped.
   */
  override fun updateScore(leftScore: Int, rightScore: Int) {
    mTvSelfScoreCard.text = "$leftScore"
    mTvOthersScoreCard.text = "$rightScore"
    val resultBean = mUiCallbacks.result ?: return
    if (resultBean.isDraw) {
      mTvSelfScoreCard.setBackgroundResource(R.drawable.instanceofgame)
      mTvOthersScoreCard.setBackgroundResource(R.drawable.instanceofgame)
      iv_badge_yy.setImageResource(R.drawable.protectedgame)
      rl_avatar_left_yy.setState(GameResultState.TIE)
      rl_avatar_right_yy.setState(GameResultState.TIE)
      view_score_layer_yy.bindScores(leftScore, rightScore, GameResultState.TIE)
    } else {
      // A win means the current uid, as a string, is in winners, and null winners count as a loss.
      // For example uid 123 with winners ["123"] gives left WIN and right LOSE, while winners null
      // gives left LOSE and right WIN.
      val iswin = resultBean.winners?.contains(AccountUtil.getUid().toString()) ?: false
      if (iswin) {
        mTvSelfScoreCard.setBackgroundResource(R.drawable.synchronizedgame)
        mTvOthersScoreCard.setBackgroundResource(R.drawable.implementsgame)
        iv_badge_yy.setImageResource(R.drawable.transientgame)
        rl_avatar_left_yy.setState(GameResultState.WIN)
        rl_avatar_right_yy.setState(GameResultState.LOSE)
        view_score_layer_yy.bindScores(leftScore, rightScore, GameResultState.WIN)
      } else {
        mTvSelfScoreCard.setBackgroundResource(R.drawable.implementsgame)
        mTvOthersScoreCard.setBackgroundResource(R.drawable.synchronizedgame)
        iv_badge_yy.setImageResource(R.drawable.interfacegame)
        rl_avatar_left_yy.setState(GameResultState.LOSE)
        rl_avatar_right_yy.setState(GameResultState.WIN)
        view_score_layer_yy.bindScores(leftScore, rightScore, GameResultState.LOSE)
      }
    }
    // Only the first call made while in ANIM_INIT starts the entry. Later updateScore calls
    // restyle the views but do not restart it.
    startGalleryAnim(1000L)
  }

  /**
   * The button is re-enabled first, so every status starts enabled unless its branch disables it.
   * Retry mode overrides the status entirely.
   */
  override fun updateJoinBtn(status: GameDef.PKGameInviteStatus?) {
    MLog.debug(TAG, "updateJoinBtn $status")
    mTvBottomBtn.isEnabled = true
    if (mUiCallbacks.isRetryMode()) {
      showRetryBtn()
      return
    }
    // The size and default background are set before the when, so PLAY_AGAIN and WAIT_OPPOENT keep
    // R.drawable.ab. A null status keeps the previous text.
    mTvBottomBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
    mTvBottomBtn.setBackgroundResource(R.drawable.ab)
    if (status != null) {
      when (status) {
        GameDef.PKGameInviteStatus.JOIN_GAME -> {
          mTvBottomBtn.setText(R.string.F)
          mTvBottomBtn.setBackgroundResource(R.drawable.aa)
        }
        GameDef.PKGameInviteStatus.PLAY_AGAIN -> {
          mTvBottomBtn.setText(R.string.S)
        }
        GameDef.PKGameInviteStatus.JOIN_OTHER_GAME -> {
          mTvBottomBtn.setText(R.string.F)
          mTvBottomBtn.setBackgroundResource(R.drawable.aa)
        }
        GameDef.PKGameInviteStatus.WAIT_OPPOENT -> {
          mTvBottomBtn.isEnabled = false
          mTvBottomBtn.setText(R.string.cI)
        }
        else -> {
        }
      }
    }
  }

  /**
   * Only the last message in the list is inspected. A null or empty list gives a null msgType,
   * which matches no branch, and types other than 0 and 1 are ignored.
   */
  override fun onMessageArrived(messages: LinkedList<GameResultMsgBean>?) {
    val lastMsg = messages?.peekLast()
    MLog.info(TAG, "onMessageArrived ${lastMsg?.msgType}")
    when (lastMsg?.msgType) {
      0 -> {
        if (clickToExit) {
          return
        }
        clickToExit = true
        // A visible hello tip is first hidden to the right, and the float bubble follows when that
        // hide ends. Without a visible tip, the bubble shows at once.
        if (mLayoutGallery.isHelloTipsVisible()) {
          hideAnim(mLayoutGallery.findViewById<YYTextView>(R.id.dk), POP_RIGHT) {
            showFloatBubble()
          }
        } else {
          showFloatBubble()
        }
      }
      // lastMsg cannot be null here, since a null message yields a null msgType, which does not
      // match 1.
      1 -> receiveGameInvite(lastMsg!!)
    }
  }

  override fun othersSayHelloToMe(uid: Long) {
    if (othersSaidHello) {
      return
    }
    // The flag is set even when the bubble cannot show yet. The gallery entry's end handler reads
    // it and shows the bubble later.
    othersSaidHello = true
    MLog.debug(TAG, "othersSayHelloToMe")
    showOthersHelloBubble()
    reportBubbleShow(BUBBLE_POP_OTHERS)
  }

  override fun onBackClick(): Boolean {
    hideGalleryTip()
    return false
  }

  override fun onExitClick(): Boolean {
    mUiCallbacks.onExit(15)
    return true
  }

  /**
   * The new text is applied 500 ms later on the main thread, and only when the tips are non-null
   * and non-empty. Otherwise the button keeps its current text.
   */
  override fun resetJoinTips() {
    MLog.debug(TAG, "resetJoinTips")
    YYTaskExecutor.postToMainThread(Runnable {
      GameResultTipsManager.Instance.getPlayAgainTips()?.let {
        if (it.isNotEmpty()) {
          mTvBottomBtn?.setText(it)
        }
      }
    }, 500L)
  }

  override fun disableJoinBtn() {
    mTvBottomBtn?.setEnabled(false)
  }

  override fun onOtherAgree(isOtherAgree: Boolean) {
    mTvBottomBtn?.setEnabled(false)
  }

  /**
   * Russian uses 15sp and other languages 18sp. The enabled state is not touched here, because
   * updateJoinBtn sets it before delegating.
   */
  override fun showRetryBtn() {
    if (LanguageUtils.isRussian()) {
      mTvBottomBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
    } else {
      mTvBottomBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
    }
    mTvBottomBtn.setText(R.string.k)
    mTvBottomBtn.setBackgroundResource(R.drawable.ab)
  }


  override fun updateGalleryUserInfo(userInfo: UserInfoBean?) {
    userInfo?.let { mLayoutGallery?.bindUserInfo(it) }
  }

  /**
   * The invite layout slides out to the left. A pending invite stored in toExitRunnable then
   * slides in once the hide ends.
   */
  override fun onPkInviteOverTime() {
    MLog.debug(TAG, "onPkInviteOverTime")
    hideInviteLayout()
  }

  override fun onPkCanceled() {
    MLog.debug(TAG, "onPkCanceled")
    hideInviteLayout()
  }

  /**
   * Clearing the runnable means a hide that ends after detaching does not bring the invite layout
   * back in.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    toExitRunnable = null
  }

  override fun showBarrageView(barrageInfo: BarrageInfo?) {
    MLog.debug(TAG, "showBarrageView")
  }

  override fun updateLike(isLikeSucc: Boolean) {
    MLog.debug(TAG, "updateLike $isLikeSucc")
  }

  override fun startLikeAnim() {
    MLog.debug(TAG, "startLikeAnim")
  }

  override fun showCoinResult(imgUrl: String?, coinResult: GameCoinResult?) {
    MLog.debug(TAG, "showCoinResult $imgUrl, $coinResult")
  }

  override fun updateSceneView(bean: EmojiBean?, pkResult: Int) {
    MLog.debug(TAG, "updateSceneView $pkResult")
  }

  override fun updateSceneView(score: Int) {
    MLog.debug(TAG, "updateSceneView $score")
  }

  override fun update2v2UserInfos(blueInfo1: UserInfoKS?, blueInfo2: UserInfoKS?, redInfo1: UserInfoKS?, redInfo2: UserInfoKS?) {
    MLog.debug(TAG, "update2v2UserInfos")
  }

  override fun updateDoubleScore(winTeam: Int) {
    MLog.debug(TAG, "updateDoubleScore $winTeam")
  }

  override fun onShow() {
    MLog.debug(TAG, "onShow")
  }

  override fun getMsgText(status: GameDef.PKGameInviteStatus?, nick: String?): CharSequence {
    MLog.debug(TAG, "getMsgText $nick $status")
    return ""
  }

  override fun showUserLeaveTip(nick: String?) {
    MLog.debug(TAG, "showUserLeaveTip")
  }

  override fun showLikeGuide() {
    MLog.debug(TAG, "showLikeGuide")
  }

  override fun onMessageSend(messages: LinkedList<GameResultMsgBean>?) {
    MLog.debug(TAG, "onMessageSend")
  }

  override fun getPushAnimator(inWindow: AbstractWindow?, outWindow: AbstractWindow?): AnimatorSet {
    MLog.debug(TAG, "getPushAnimator")
    return AnimatorSet()
  }

  override fun showLikeTip() {
    MLog.debug(TAG, "showLikeTip")
  }

  override fun updateScoreRank(coop: GameCooperationRank?) {
    MLog.debug(TAG, "updateScoreRank $coop")
  }

  override fun clearMsg(autoStartNext: Boolean) {
    MLog.debug(TAG, "clearMsg $autoStartNext")
  }

  override fun showScoreError(errorCode: Int) {
    MLog.debug(TAG, "showScoreError $errorCode")
  }

  override fun updateResultBG(result: GameDef.GameResult?, resultHandle: Boolean, winTeam: Int) {
    MLog.debug(TAG, "updateResultBG")
  }

  /**
   * Must not be called again while this view has a parent, because ViewGroup.addView throws for a
   * child that already has one. A null parent does nothing.
   */
  override fun showView(viewGroup: ViewGroup?) {
    MLog.debug(TAG, "showView")
    viewGroup?.addView(this)
  }

  override fun startLightAnim() {
    MLog.debug(TAG, "startLightAnim")
  }

  override fun updateOtherHeadFrameType(headFrameType: Int) {
    MLog.debug(TAG, "updateOtherHeadFrameType $headFrameType")
  }

  override fun onHidden() {
    MLog.debug(TAG, "onHidden")
  }

  override fun cancelLightAnim() {
    MLog.debug(TAG, "cancelLightAnim")
  }

  @Retention(AnnotationRetention.SOURCE)
  annotation class PopDirection

  @Retention(AnnotationRetention.SOURCE)
  annotation class AnimState

  @Retention(AnnotationRetention.SOURCE)
  annotation class BubbleType

  /**
   * When the invite layout is already GONE, hideAnim calls back at once, so a pending invite shows
   * immediately.
   */
  private fun hideInviteLayout() {
    hideAnim(mOthersGameInviteLayout, POP_LEFT) {
      toExitRunnable?.run()
    }
  }

  /**
   * The type is sent as a string, either BUBBLE_POP_OTHERS (1) or BUBBLE_FLOAT (2).
   */
  private fun reportBubbleShow(type: Int) {
    HiidoStatis.reportEvent(
        HiidoEvent.obtain().eventId("60128938").put("function_id",
            "bubble_show").put("bubble_type", type.toString()))
  }

  /**
   * The album is requested only when it is null or empty, so a user with photos is not
   * re-requested on every update.
   */
  private fun requestAlbumIfEmpty(userInfo: UserInfoBean) {
    if (userInfo.album.isNullOrEmpty()) {
      mUiCallbacks.requestAlbum(userInfo.uid)
    }
  }

  /**
   * Does nothing until the gallery entry has finished. The entry's end handler calls this again
   * when othersSaidHello is set.
   */
  private fun showOthersHelloBubble() {
    if (viewLeftAnim != ANIM_SHOWN) {
      return
    }
    mLayoutGallery?.findViewById<YYTextView>(R.id.dk)?.setText(R.string.i)
    slideAnim(mLayoutGallery?.findViewById<YYTextView>(R.id.dk), POP_LEFT)
  }

  /**
   * The state moves to ANIM_SHOWING at once, so repeat calls made during the delay return. After
   * the delay the score layer moves down for 600 ms, then the gallery slides in.
   */
  private fun startGalleryAnim(delay: Long) {
    if (viewLeftAnim != ANIM_INIT) {
      return
    }
    viewLeftAnim = ANIM_SHOWING
    postDelayed({
      animateTranslation(view_score_layer_yy, computeTargetY()) {
        animateGalleryIn(mLayoutGallery)
      }
    }, delay)
  }

  /**
   * Makes the gallery and its down arrow visible, then plays a 400 ms entry. The end of that entry
   * marks the state ANIM_SHOWN and shows any hello that is waiting.
   */
  private fun animateGalleryIn(view: View?) {
    val anim = AnimationUtils.loadAnimation(context, R.anim.dogame)
    anim.duration = 400
    view?.setVisible()
    mLayoutGalleryBottomDownArrow.setVisible()
    view?.startAnimation(anim)
    anim.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationRepeat(animation: Animation?) {

      }

      override fun onAnimationEnd(animation: Animation?) {
        viewLeftAnim = ANIM_SHOWN
        if (othersSaidHello) {
          showOthersHelloBubble()
        }
      }

      override fun onAnimationStart(animation: Animation?) {

      }
    })
  }


  private fun fadeIn(view: View?) {
    val anim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
    anim.duration = 400
    view?.setVisible()
    anim.start()
  }

  private fun fadeOut(view: View?) {
    val anim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
    anim.duration = 200
    anim.start()
    anim.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator?) {
        view?.visibility = View.GONE
      }
    })
  }

  /**
   * The translation always starts from 0, so a repeat call jumps back to the original position
   * before moving. The callback runs when the 600 ms animation ends.
   */
  private fun animateTranslation(view: View?, translationY: Float, callback: (() -> Unit)? = null) {
    val animator = ObjectAnimator.ofFloat(view, "translationY", 0f, translationY)
    animator.duration = 600
    animator.start()
    animator.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator?) {
        callback?.invoke()
      }
    })
  }

  /**
   * Sums the gallery's top margin, a share of the screen width, 56dp and 16dp, then subtracts
   * 273dp. If the width is an Int, the divisions truncate from left to right. For example, width
   * 1080 gives 1080*290/360 = 870 and then 870*27/29 = 810.
   */
  private fun computeTargetY(): Float {
    val topMargin = (mLayoutGallery.layoutParams as ConstraintLayout.LayoutParams).topMargin
    return topMargin + ResolutionUtils.getScreenWidth() * 290 / 360 * 27 / 29 +
        dp2Px(56).toFloat() + dp2Px(16).toFloat() - dp2Px(273).toFloat()
  }

  /**
   * Reuses the gallery's tip text view for the float bubble, slides it in from the left, and
   * reports BUBBLE_FLOAT.
   */
  private fun showFloatBubble() {
    mLayoutGallery.findViewById<YYTextView>(R.id.dk).setText(R.string.j)
    slideAnim(mLayoutGallery.findViewById<YYTextView>(R.id.dk), POP_LEFT)
    reportBubbleShow(BUBBLE_FLOAT)
  }

  /**
   * When the tip is already GONE, hideAnim returns without animating, because there is no callback
   * to run.
   */
  private fun hideGalleryTip() {
    hideAnim(mLayoutGallery.findViewById<YYTextView>(R.id.dk), POP_RIGHT)
  }

  /**
   * The tip is hidden even when the click is then throttled. Clicks less than 500 ms apart under
   * the same key return early.
   */
  private fun onJoinGame() {
    hideGalleryTip()
    if (!RepeatClickUtils.canRepeatClick("game_result_click_both", 500)) {
      return
    }
    mUiCallbacks.onPlayAgainClick()
    // A missing mpl_id falls back to "", so the report is sent only when the extend value has
    // non-empty text.
    val mplId = mUiCallbacks.gamePlayContext.getExtendValue("mpl_id", "").toString()
    if (mplId.isNotEmpty()) {
      MatchPageReporter.clickPlayWithBotBtn(mUiCallbacks.gamePlayContext.gameInfo.gid, mplId, 1, 2)
    }
  }


  /**
   * clearAnimation drops any animation running on the view before it is made visible. POP_LEFT
   * selects one entry animation, and any other value selects the other. The callback runs when the
   * animation ends.
   */
  private fun slideAnim(view: View?, popDirection: Int, duration: Long = 400L,
                        callback: (() -> Unit)? = null) {
    view?.clearAnimation()
    view?.setVisible()

    val anim = if (popDirection == POP_LEFT) AnimationUtils.loadAnimation(context, R.anim.newgame) else AnimationUtils.loadAnimation(context,
        R.anim.intgame)
    anim.duration = duration
    anim.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationRepeat(animation: Animation?) {
      }

      override fun onAnimationEnd(animation: Animation?) {
        callback?.invoke()
      }

      override fun onAnimationStart(animation: Animation?) {
      }
    })
    view?.startAnimation(anim)
  }

  /**
   * The view becomes GONE only when the animation ends, so it stays visible while hiding. With a
   * null view no animation starts, and the callback is not invoked.
   */
  private fun hideAnim(view: View?, popDirection: Int, duration: Long = 400L,
                       callback: (() -> Unit)? = null) {
    // Already hidden: skip the animation and continue right away
    if (view != null && view.visibility == View.GONE) {
      callback?.invoke()
      return
    }
    val anim = if (popDirection == POP_LEFT) AnimationUtils.loadAnimation(context, R.anim.forgame) else AnimationUtils.loadAnimation(context,
        R.anim.ifgame)
    anim.duration = duration
    anim.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationRepeat(animation: Animation?) {
      }

      override fun onAnimationEnd(animation: Animation?) {
        view?.visibility = View.GONE
        callback?.invoke()
      }

      override fun onAnimationStart(animation: Animation?) {
      }
    })
    view?.startAnimation(anim)
  }

  /**
   * The runnable clears itself before sliding the layout in, so it runs at most once. If the
   * layout is still animating, it waits for hideInviteLayout's end callback. Otherwise it runs
   * now.
   */
  private fun receiveGameInvite(receiveMsg: GameResultMsgBean) {
    MLog.debug(TAG, "receiveGameInvite")
    this.toExitRunnable = Runnable {
      toExitRunnable = null
      slideAnim(mOthersGameInviteLayout, POP_LEFT)
    }
    val anim = mOthersGameInviteLayout.animation
    if (anim != null && anim.hasStarted() && !anim.hasEnded()) {
      MLog.debug(TAG, "current is playing last anim, post")
      return
    }
    toExitRunnable?.run()
  }

  /**
   * POP_* select the animation direction, ANIM_* are the gallery entry states, and BUBBLE_* are
   * the values reported for bubble_type.
   */
  companion object {
    private const val TAG = "GameResultPagerWithGallery"

    private const val POP_LEFT = 0
    private const val POP_RIGHT = 1

    private const val ANIM_INIT = 0
    private const val ANIM_SHOWING = 1
    private const val ANIM_SHOWN = 2

    private const val BUBBLE_POP_OTHERS = 1
    private const val BUBBLE_FLOAT = 2
  }
}
