/*
 * Fills a result card for another user: nickname, an age text with an icon chosen by sex, and a
 * paged gallery of the avatar followed by album images, with a "current/total" counter. Each
 * constructor inflates the same layout and, outside edit mode, sets fonts and sizes the pager from
 * the screen width. It then registers the page listener, attaches the shared adapter and starts
 * loading an SVGA animation. After that, bindUserInfo pushes data into the views and hands the URL
 * list to showAvatars, which feeds the adapter and the counter. The page listener updates that
 * counter and reports an event on each swipe.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.appbase.data.UserInfoBean
import com.yy.appbase.extensions.setGone
import com.yy.appbase.extensions.setVisible
import com.yy.appbase.extensions.dp2Px
import com.yy.appbase.ui.widget.viewpager.YYViewPager
import com.yy.base.memoryrecycle.views.YYConstraintLayout
import com.yy.base.memoryrecycle.views.YYLinearLayout
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.base.utils.DateUtils
import com.yy.base.utils.FontUtils
import com.yy.base.utils.ResolutionUtils
import com.yy.base.utils.ResourceUtils
import com.yy.framework.core.ui.svga.ISvgaLoadCallback
import com.yy.framework.core.ui.svga.YYSvgaImageView
import com.yy.game.R
import com.yy.game.GameResources
import com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery.adapter.GameResultGalleryAdapter as GalleryAdapter
import com.yy.hiyo.dyres.api.DyResLoader
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis
import android.graphics.drawable.Drawable
import android.view.View
import android.view.View.OnClickListener

class GameResultGalleryLayout : YYConstraintLayout {

    /**
     * The listener is set on the cY container, not on the pager, so taps on the pager's own child
     * views may not reach it.
     */
    fun setOnGalleryClickListener(listener: OnClickListener) {
        findViewById<YYLinearLayout>(R.id.cY).setOnClickListener(listener)
    }

    /**
     * The age text is whatever DateUtils.getAge returns for the birthday, converted with toString,
     * and it is written into dg together with a start icon.
     */
    fun bindUserInfo(otherinfo: UserInfoBean) {
        findViewById<YYTextView>(R.id.dv).text = otherinfo.nick
        findViewById<YYTextView>(R.id.dg).text = DateUtils.getAge(otherinfo.birthday).toString()

        // setCompoundDrawablesRelative draws a drawable at the bounds it already has, so the 12dp
        // size (truncated to whole pixels) must be set as bounds before the icon is attached.
        val iconSizePx = 12.dp2Px().toInt()
        var iconDrawable : Drawable? = null

        // Only sex values 0 and 1 pick a drawable. Any other value leaves the icon null, and
        // passing null clears an icon left over from an earlier bind.
        when(otherinfo.sex) {
            0 -> {
                iconDrawable = ResourceUtils.getDrawable(R.drawable.privategame)
            }
            1 -> {
                iconDrawable = ResourceUtils.getDrawable(R.drawable.volatilegame)
            }
        }
        iconDrawable?.setBounds(0, 0, iconSizePx, iconSizePx)
        findViewById<YYTextView>(R.id.dg).setCompoundDrawablesRelative(iconDrawable, null, null, null)


        // The avatar comes first and album entries follow in their order. For example, an avatar
        // plus two album images gives three pages, and an empty avatar with an empty album gives
        // none.
        val avatars = ArrayList<String>()

        if (!otherinfo.avatar.isNullOrEmpty()) {
            avatars.add(otherinfo.avatar)
        }
        if (!otherinfo.album.isNullOrEmpty()) {
            avatars.addAll(otherinfo.album)
        }

        showAvatars(avatars)
    }

    /**
     * Kotlin runs property initializers before any secondary constructor body, so the adapter
     * exists when the constructors attach it and read its count.
     */
    private val adapter = GalleryAdapter()
    /**
     * The adapter gets the full list, and only the counter text is set here.
     */
    private fun showAvatars(avatars: ArrayList<String>) {

        adapter.updateUrls(avatars)

        // With zero or one image the counter is hidden. With three it shows "1/3", matching the
        // first page.
        if(avatars.size <= 1) {
            findViewById<YYTextView>(com.yy.game.R.id.di).setGone()
        } else {
            findViewById<YYTextView>(com.yy.game.R.id.di).setVisible()
            findViewById<YYTextView>(com.yy.game.R.id.di).text="1/${avatars.size}"
        }
    }

    /**
     * Returns true only for VISIBLE, so both INVISIBLE and GONE count as not visible.
     */
    fun isHelloTipsVisible() : Boolean {
        return findViewById<YYTextView>(R.id.dk).visibility==View.VISIBLE
    }

    /**
     * All three constructors run identical bodies, so any change to setup has to be made in each
     * one.
     */
    constructor(context: Context?) : super(context) {

        inflate(getContext(), R.layout.whilegame, this)
        // In the layout editor preview the fonts and screen-based sizing are skipped, but the
        // listener, the adapter and the SVGA load below still run.
        if (!isInEditMode) {
            FontUtils.setFontType(findViewById(com.yy.game.R.id.dg), FontUtils.getTypeFace(FontUtils.FontType.HagoNumber))
            FontUtils.setFontType(findViewById(com.yy.game.R.id.dr), FontUtils.getTypeFace(FontUtils.FontType.HagoTitle))
            // The pager is 290/360 of the screen width with a 29:27 aspect ratio. For a 1080 px
            // screen, width = 290*1080/360 = 870 and height = 870*27/29 = 810. Multiplying before
            // dividing keeps the integer truncation to a single step.
            val avatarViewPagerSize : Int = 290 * ResolutionUtils.getScreenWidth()/360

            findViewById<YYViewPager>(com.yy.game.R.id.dw).apply {
                layoutParams.width = avatarViewPagerSize
                layoutParams.height = avatarViewPagerSize * 27/29
            }
        }

        findViewById<YYViewPager>(com.yy.game.R.id.dw).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Position is zero-based, so selecting the second of three pages shows "2/3". The
            // count comes from the adapter and reflects the latest updateUrls.
            override fun onPageSelected(position: Int) {
                findViewById<YYTextView>(com.yy.game.R.id.di).text="${position+1}/${adapter.count}"
                HiidoStatis.reportEvent(
                    HiidoEvent.obtain().eventId("60128938")
                        .put("function_id", "avatar_slide")
                )
            }

        })


        // The listener is registered before the adapter is attached, so any page selection that
        // happens once pages exist reaches the counter.
        findViewById<YYViewPager>(com.yy.game.R.id.dw).adapter = adapter

        // The animation starts only after the resource loads and onFinished sets the video item on
        // df.
        DyResLoader.loadSvga(findViewById(com.yy.game.R.id.df), GameResources.GAME_RESULT_ICON_PALM_SVGA, object : ISvgaLoadCallback {
            // A load failure is ignored, and df then has no video item and plays nothing.
            override fun onFailed(e: Exception?) {
            }

            override fun onFinished(svgaVideoEntity: SVGAVideoEntity?) {
                findViewById<YYSvgaImageView>(com.yy.game.R.id.df).setVideoItem(svgaVideoEntity)
                findViewById<YYSvgaImageView>(com.yy.game.R.id.df).startAnimation()
            }
        })

    }

    /**
     * Performs the same setup as the one-argument constructor, passing the XML attributes on to
     * the superclass.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

        inflate(getContext(), R.layout.whilegame, this)
        if (!isInEditMode) {
            FontUtils.setFontType(findViewById(com.yy.game.R.id.dg), FontUtils.getTypeFace(FontUtils.FontType.HagoNumber))
            FontUtils.setFontType(findViewById(com.yy.game.R.id.dr), FontUtils.getTypeFace(FontUtils.FontType.HagoTitle))
            val avatarViewPagerSize : Int = 290 * ResolutionUtils.getScreenWidth()/360

            findViewById<YYViewPager>(com.yy.game.R.id.dw).apply {
                layoutParams.width = avatarViewPagerSize
                layoutParams.height = avatarViewPagerSize * 27/29
            }
        }

        findViewById<YYViewPager>(com.yy.game.R.id.dw).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                findViewById<YYTextView>(com.yy.game.R.id.di).text="${position+1}/${adapter.count}"
                HiidoStatis.reportEvent(
                    HiidoEvent.obtain().eventId("60128938")
                        .put("function_id", "avatar_slide")
                )
            }

        })


        findViewById<YYViewPager>(com.yy.game.R.id.dw).adapter = adapter

        // As in the first constructor, this animation begins only when onFinished runs.
        DyResLoader.loadSvga(findViewById(com.yy.game.R.id.df), GameResources.GAME_RESULT_ICON_PALM_SVGA, object : ISvgaLoadCallback {
            override fun onFailed(e: Exception?) {
            }

            override fun onFinished(svgaVideoEntity: SVGAVideoEntity?) {
                findViewById<YYSvgaImageView>(com.yy.game.R.id.df).setVideoItem(svgaVideoEntity)
                findViewById<YYSvgaImageView>(com.yy.game.R.id.df).startAnimation()
            }
        })

    }

    /**
     * Performs the same setup again, also passing the default style to the superclass.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {

        inflate(getContext(), R.layout.whilegame, this)
        if (!isInEditMode) {
            FontUtils.setFontType(findViewById(com.yy.game.R.id.dg), FontUtils.getTypeFace(FontUtils.FontType.HagoNumber))
            FontUtils.setFontType(findViewById(com.yy.game.R.id.dr), FontUtils.getTypeFace(FontUtils.FontType.HagoTitle))
            val avatarViewPagerSize : Int = 290 * ResolutionUtils.getScreenWidth()/360

            findViewById<YYViewPager>(com.yy.game.R.id.dw).apply {
                layoutParams.width = avatarViewPagerSize
                layoutParams.height = avatarViewPagerSize * 27/29
            }
        }

        findViewById<YYViewPager>(com.yy.game.R.id.dw).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                findViewById<YYTextView>(com.yy.game.R.id.di).text="${position+1}/${adapter.count}"
                HiidoStatis.reportEvent(
                    HiidoEvent.obtain().eventId("60128938")
                        .put("function_id", "avatar_slide")
                )
            }

        })


        findViewById<YYViewPager>(com.yy.game.R.id.dw).adapter = adapter

        DyResLoader.loadSvga(findViewById(com.yy.game.R.id.df), GameResources.GAME_RESULT_ICON_PALM_SVGA, object : ISvgaLoadCallback {
            override fun onFailed(e: Exception?) {
            }

            // The view is looked up again on each callback instead of being kept in a field.
            override fun onFinished(svgaVideoEntity: SVGAVideoEntity?) {
                findViewById<YYSvgaImageView>(com.yy.game.R.id.df).setVideoItem(svgaVideoEntity)
                findViewById<YYSvgaImageView>(com.yy.game.R.id.df).startAnimation()
            }
        })
    }
}
