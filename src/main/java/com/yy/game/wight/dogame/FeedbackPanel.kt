/*
 * Builds a centred feedback dialog where the user picks one of three feedback types from a list,
 * fills in content and contact text, optionally attaches a photo, and submits everything through a
 * Callback. Rows report taps back through ItemStateListener, and select() then enables exactly one
 * ItemState and refreshes the list. The two text fields control whether the submit button is
 * enabled. PhotoPickClickListener writes the chosen image path back through setImagePath and
 * updateImage. On submit, the selected type id, its display name, both texts and the image path go
 * to the callback.
 */
package com.yy.game.wight.dogame

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.yy.appbase.ui.widget.image.RoundImageView
import com.yy.base.imageloader.ImageLoader
import com.yy.base.imageloader.view.RecycleImageView
import com.yy.base.memoryrecycle.views.YYEditText
import com.yy.base.memoryrecycle.views.YYImageView
import com.yy.base.memoryrecycle.views.YYLinearLayout
import com.yy.base.memoryrecycle.views.YYRecyclerView
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.base.utils.ImeUtil
import com.yy.base.utils.ResolutionUtils
import com.yy.base.utils.ResourceUtils
import com.yy.framework.core.ui.BasePanel
import com.yy.game.R

@SuppressLint("ViewConstructor")
class FeedbackPanel(callback: Callback, context: Context?) : BasePanel(context) {

    private val listener: Callback =  callback
    private var adapter: FeedbackTypeAdapter? = null
    private val items = ArrayList<ItemState>()
    /**
     * -1 means no type has been chosen yet; typeName maps -1 to an empty string.
     */
    private var selectedType = -1
    /**
     * An empty string means no photo is attached; updateImage hides the preview and the remove
     * button for it.
     */
    private var imagePath = ""
    /**
     * Feedback type ids; each one becomes a list row, and typeName maps only these ids to labels.
     */
    private val types = intArrayOf(1, 2, 3)

    /**
     * Inflated content view; every later view lookup and listener goes through it.
     */
    private var panel : View? = null

    init {
        setupViews()
    }
    fun callback() : Callback
    {
        return listener
    }

    private fun setupViews() {
        val context = getContext()
        panel = LayoutInflater.from(context).inflate(R.layout.intgame, this, false)

        setCanHideOutside(true)
        setCanKeyback(true)
        setOutHideAnim(false)

        // A listener on the card itself makes taps on the card land on the card.
        panel?.setOnClickListener(EmptyClickListener)

        for (i in types) {
            items.add(ItemState(i, false))
        }
        adapter = FeedbackTypeAdapter()
        // The adapter copies the list into its own, but the ItemState objects are shared, so
        // isEnabled changes made in select() show after notifyDataSetChanged.
        adapter!!.setItems(items)
        panel?.findViewById<YYRecyclerView>(R.id.i)?.setLayoutManager(LinearLayoutManager(mContext))
        // Set before setAdapter below, because the adapter hands its listener to holders only when
        // they are created.
        adapter!!.setListener(object : ItemStateListener {
            override fun onItemStateChanged(item: ItemState, position: Int) {
                select(item.id)
            }
        })
        // Submit starts disabled; updateSubmitEnabled turns it on once both text fields have text.
        panel?.findViewById<YYTextView>(R.id.returngame)?.setEnabled(false)
        panel?.findViewById<YYRecyclerView>(R.id.i)?.setAdapter(adapter)
        panel?.findViewById<View>(R.id.cd)?.findViewById<YYLinearLayout>(R.id.ifgame)
            ?.setOnClickListener(PhotoPickClickListener(this))
        panel?.findViewById<View>(R.id.cd)?.findViewById<YYImageView>(R.id.ar)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clearing the path and calling updateImage with it hides the preview and this
                // remove button.
                imagePath = ""
                updateImage(imagePath)
            }
        })

        panel?.findViewById<RecycleImageView>(R.id.am)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                hide(false)
            }
        })

        panel?.findViewById<YYTextView>(R.id.returngame)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var content = panel?.findViewById<YYEditText>(R.id.q)?.text
                var contact =  panel?.findViewById<YYEditText>(R.id.o)?.text
                // The selected id goes out twice, once as its localized name and once raw.
                listener.submit(typeName(selectedType), content.toString(), contact.toString(), imagePath, selectedType)
            }
        })

        // Both fields rerun the same check after every edit, so the button follows whichever field
        // last changed.
        panel?.findViewById<YYEditText>(R.id.q)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateSubmitEnabled()
            }
        })

        panel?.findViewById<YYEditText>(R.id.o)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateSubmitEnabled()
            }
        })

        // Content spans the full width minus a 25dp margin on each side and is centred vertically
        // and horizontally.
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.marginStart = ResolutionUtils.dip2Px(25f)
        params.marginEnd = ResolutionUtils.dip2Px(25f)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        setContent(panel, params)
    }


    override fun onHidden() {
        super.onHidden()
        // Closes any soft keyboard the text fields opened once the panel is gone.
        ImeUtil.hideIME(getContext(), this)
    }

    /**
     * Only refreshes the preview and does not store the path, so callers pair it with
     * setImagePath.
     */
    fun updateImage(s: String) {

        // A non-empty path loads the image and shows the preview and its remove button; an empty
        // path hides both.
        if (s.length > 0) {
            var v = panel?.findViewById<View>(R.id.cd)?.findViewById<RoundImageView>(R.id.p)
            ImageLoader.loadImage(v, s, -1)
            panel?.findViewById<View>(R.id.cd)?.findViewById<RoundImageView>(R.id.p)?.setVisibility(View.VISIBLE)
            panel?.findViewById<View>(R.id.cd)?.findViewById<YYImageView>(R.id.ar)?.setVisibility(View.VISIBLE)
        } else {
            panel?.findViewById<View>(R.id.cd)?.findViewById<RoundImageView>(R.id.p)?.setVisibility(View.GONE)
            panel?.findViewById<View>(R.id.cd)?.findViewById<YYImageView>(R.id.ar)?.setVisibility(View.GONE)
        }
    }

    /**
     * Stores the path that submit sends; the preview is not refreshed here.
     */
    fun setImagePath(path: String) {
        imagePath = path
    }

    /**
     * Radio-style selection: every item is enabled only if its id matches, so tapping type 2 after
     * type 1 leaves only 2 enabled.
     */
    private fun select(type: Int) {
        selectedType = type
        for (item in items) {
            item.isEnabled = item.id == type
        }
        if (items.size > 0) adapter?.notifyDataSetChanged()
    }

    private fun updateSubmitEnabled() {
        val submit =  panel?.findViewById<YYTextView>(R.id.returngame)
        if (submit != null) {
            var content = panel?.findViewById<YYEditText>(R.id.q)?.text
            var contact =   panel?.findViewById<YYEditText>(R.id.o)?.text
            // Enabled only when both content and contact have at least one character; whitespace
            // counts as text.
            submit.isEnabled = (!content.toString().isEmpty()) && (!contact.toString().isEmpty())
        }
    }
    /**
     * Receives the finished form; type is the raw id and typeName is its label.
     */
    interface Callback {
        fun submit(typeName: String, content: String, contact: String, imagePath: String, type: Int)
    }
    companion object {
        /**
         * Maps 1, 2 and 3 to localized labels; any other id, including -1, gives an empty string.
         */
        fun typeName(type: Int): String {
            var s = ""
            when (type) {
                1 -> {
                    s = ResourceUtils.getString(R.string.bK)
                }
                2 -> {
                    s = ResourceUtils.getString(R.string.bL)
                }
                3 -> {
                    s = ResourceUtils.getString(R.string.bM)
                }
            }
            return s
        }
    }

}
