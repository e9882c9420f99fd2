/*
 * Relative layout that shows one user's avatar and two integer values, with four decorative child
 * views animated in a loop: one spins and three bob up and down. The animations start when the
 * avatar is set or when the view becomes visible, and they stop when it is hidden. animationSet
 * doubles as the running flag, so a second start while running does nothing, and stopping clears
 * it for the next start.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ui.component.normal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.yy.appbase.ui.utils.AvatarUtils;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.memoryrecycle.views.YYRelativeLayout;
import com.yy.base.utils.FontUtils;
import com.yy.base.utils.YYImageUtils;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.teammatch.ui.ifgame.UserItemView;

public class NormalUserView extends YYRelativeLayout implements UserItemView{

    private RecycleImageView avatarView;
    private TextView rightTypeView;
    private TextView rightScoreView;
    
    private View translateView1;
    private View translateView2;
    private View translateView3;
    private View rotateView;

    /**
     * Null while no animations run; startAnimations builds it and stopAnimations cancels and
     * clears it.
     */
    private AnimationSet animationSet;

        public NormalUserView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public NormalUserView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        private void initView(Context context) {
            // attachToRoot is true, so the inflated children become children of this layout and
            // the findViewById calls below search them.
            LayoutInflater.from(context).inflate(R.layout.ax, this, true);
            avatarView = (RecycleImageView) findViewById(R.id.bb);
            rightTypeView = (TextView) findViewById(R.id.ic);
            rightScoreView = (TextView) findViewById(R.id.hG);
            translateView1 = findViewById(R.id.bf);
            translateView2 = findViewById(R.id.bd);
            translateView3 = findViewById(R.id.be);
            rotateView = findViewById(R.id.bh);
            
            rightTypeView.setTypeface(FontUtils.getTypeFace(FontUtils.FontType.DINMittelschriftAlternate));
            rightTypeView.getPaint().setFakeBoldText(true);
            rightScoreView.setTypeface(FontUtils.getTypeFace(FontUtils.FontType.DINMittelschriftAlternate));
            rightScoreView.getPaint().setFakeBoldText(true);
        }

        public void startAnimations() {
            // Guards against a second start, for example when the call posted by setAvatar runs
            // after setVisibility(VISIBLE) has already started everything.
            if (animationSet != null){
                return;
            }
        	
        	// false means the set does not impose one interpolator; each child keeps its own
        	// linear one.
        	animationSet = new AnimationSet(false);
        	// One full turn about the view's centre every 8000 ms, linear and restarting forever.
        	Animation  rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        	rotateAnim.setDuration(8 * 1000);
        	rotateAnim.setFillAfter(true);
        	rotateAnim.setInterpolator(new LinearInterpolator());
        	rotateAnim.setRepeatMode(Animation.RESTART);
        	rotateAnim.setRepeatCount(Animation.INFINITE);
        	rotateView.setAnimation(rotateAnim);
        	animationSet.addAnimation(rotateAnim);
        	
        	View[] views = new View[] { translateView1, translateView2, translateView3 };
    		for (View view : views) {
    			// Y runs from -10 to 10 pixels; with REVERSE and INFINITE each view moves 20 px
    			// down in 1000 ms, then 20 px back up, endlessly.
    			Animation translateAnim =  new TranslateAnimation(0, 0, -10, 10);
    			translateAnim.setDuration(1000);
    			translateAnim.setFillAfter(true);
    			translateAnim.setInterpolator(new LinearInterpolator());
    			translateAnim.setRepeatMode(Animation.REVERSE);
    			translateAnim.setRepeatCount(Animation.INFINITE);
    			view.setAnimation(translateAnim);
    			animationSet.addAnimation(translateAnim);
    		}
    		// Starting the set starts all four child animations, each already attached to its own
    		// view.
    		animationSet.start();
        }

        private void stopAnimations(){
            if (animationSet != null){
                animationSet.cancel();
            }
            // Cleared so the next startAnimations builds a fresh set instead of returning early.
            animationSet = null;
        }

        @Override
        public void setAvatar(String avatar,int defaultAvatarIndex) {
            // The size-75 thumbnail postfix is appended to the raw avatar URL, and the index picks
            // the default avatar that is passed as the fallback image.
            String thumUrl = avatar + YYImageUtils.getThumbnailPostfix(75);
            ImageLoader.loadImage(avatarView, thumUrl, AvatarUtils.getDefaultAvatar(defaultAvatarIndex));
            // Animations start on a later pass through the view's message queue, not inside this
            // call.
            post(new Runnable() {
                @Override
                public void run() {
                    startAnimations();
                }
            });
        }

        @Override
        public void setFirstValue(int score) {
            rightTypeView.setText(score+"");
        }

        @Override
        public void setSecondValue(int score) {
            rightScoreView.setText(score + "");
        }

        @Override
        public void setVisibility(int visibility) {
            // A call with the current visibility skips both the animation change and the super
            // call.
            if (visibility == getVisibility()){
                return;
            }
            // INVISIBLE and GONE both stop the animations, and the animation change happens before
            // the view's own visibility changes.
            if (visibility == View.VISIBLE){
                startAnimations();
            } else {
                stopAnimations();
            }
            super.setVisibility(visibility);
        }

}
