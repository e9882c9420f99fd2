/*
 * Shows a list of trial game modes as cards, and turns taps into either a start-game call or a
 * message for the host. The adapter can only be made through Builder, which fills the list, the
 * listener, the two guide flags and the selected game before build. On each bind the holder fills
 * the text and the card image, works out a display status from the two flags, then sets the tag,
 * the guide animation and an entry bounce. It also stores the row position as the view tag so the
 * single shared click listener can find the game again.
 */
package com.yy.game.module.trygame.dogame;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.appbase.ui.widget.NewTagSvgaPlayer;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.utils.FontUtils;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.YYImageUtils;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;
import com.yy.game.R;
import com.yy.hiyo.dyres.api.DyResLoader;
import com.yy.hiyo.dyres.inner.DResource;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;
import com.yy.hiyo.game.base.widget.GameTagView;

import java.util.ArrayList;
import java.util.List;

/**
 * 试玩游戏列表适配器.
 *
 */
public class TryGameAdapter extends RecyclerView.Adapter<TryGameAdapter.GameViewHolder> {

    /**
     * One dynamic resource shared by the NewTagSvgaPlayer that bindTag creates for each holder.
     */
    private static final DResource resource = com.yy.game.GameResources.NEW_TAG_GAME_ROW_SVGA;

    /**
     * Status 1 and 2 rows reach the host only as onMessage with a resource string; all other rows
     * reach it as onGameClick with the position and game.
     */
    static public interface OnGameClickListener {
        void onGameClick(int position, GameModeInfo gameInfo);

        void onMessage(String msg);
    }

    /**
     * An adapter-owned list: Builder.gameModes clears it and copies the entries in, so later
     * changes to the caller's list object do not reach it.
     */
    private List<GameModeInfo> gameModes = new ArrayList<>();
    private OnGameClickListener listener;
    /**
     * Read at bind time by GameViewHolder.bind and bindSvga together with newUserEnabled.
     */
    private boolean guideEnabled = false;
    private boolean newUserEnabled = false;
    /**
     * Matched with equals in bindGameHolder; while it is null no row shows newTagView.
     */
    private GameModeInfo selectedGame;

    /**
     * Private, so instances come only from builder().
     */
    private TryGameAdapter() {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getItemCount() {
        return gameModes.size();
    }

    @NonNull
    @Override
    public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createGameHolder(parent, viewType);
    }

    /**
     * Public so code outside RecyclerView can build a holder; viewType is ignored because every
     * row uses one layout.
     */
    @NonNull
    public GameViewHolder createGameHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rootView = inflater.inflate(R.layout.w, parent, false);
        return new GameViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {
        bindGameHolder(holder, position);
    }

    /**
     * Out-of-range positions and null entries return early, so a recycled holder keeps whatever it
     * showed before.
     */
    public void bindGameHolder(@NonNull GameViewHolder holder, int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }

        GameModeInfo game = gameModes.get(position);
        if (game == null) {
            return;
        }

        holder.bind(position, game);
        // The position goes into the root view's tag, which itemClickListener reads back on click.
        holder.bindClick(position, itemClickListener);

        if (selectedGame != null && selectedGame.equals(game)) {
            holder.setNewTagVisible(true);
        } else {
            holder.setNewTagVisible(false);
        }
    }


    /**
     * Non-static so bind and bindSvga can read the adapter's guideEnabled and newUserEnabled.
     */
    public class GameViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private TextView nameText;
        private TextView descText;
        private View newTagView;
        private RecycleImageView cardImage;
        private GameTagView tagView;
        private SVGAImageView svgaView;

        public GameViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            if (itemView == null) {
                return;
            }
            nameText = itemView.findViewById(R.id.iz);
            descText = itemView.findViewById(R.id.hF);
            newTagView = itemView.findViewById(R.id.cH);
            cardImage = itemView.findViewById(R.id.staticgame);
            tagView = itemView.findViewById(R.id.ai);
            svgaView = itemView.findViewById(R.id.gh);

            nameText.setTypeface(FontUtils.getTypeFace(FontUtils.FontType.WenYueXinQingNianTi));
            descText.setTypeface(FontUtils.getTypeFace(FontUtils.FontType.DINMittelschriftAlternate));
        }

        public void bind(int position, GameModeInfo game) {
            if (rootView == null) {
                return;
            }
            if (game == null) {
                return;
            }

            nameText.setText(game.getName());
            descText.setText(game.getDesc());


            // The image request is sized to the card: for example, a 1080 px screen at a density
            // where 30 dp is 90 px asks for 990 by 390 px, which is passed as a thumbnail suffix
            // on the card URL.
            int width = ResolutionUtils.getScreenWidth(cardImage.getContext()) - ResolutionUtils.dip2Px(30);
            int height = ResolutionUtils.dip2Px(130);
            String thumb = YYImageUtils.getThumbnailPostfixPx(width, height, false);
            ImageLoader.loadImage(cardImage, game.getCardImgUrl() + thumb);

            // Raw statuses 0 and 3 are both recomputed: they become 3 only with guide on, new user
            // off and guide type 2, otherwise 0. For example, raw 3 with the guide off shows no
            // tag. Every other status passes through unchanged.
            int status = game.getStatus();
            if (status == 0 || status == 3) {
                if (guideEnabled && !newUserEnabled && game.getGuideType() == 2) {
                    status = 3;
                } else {
                    status = 0;
                }
            }
            bindTag(status, game.getTagUrl());

            // The recomputed status is passed on, so a status 3 that was turned into 0 can still
            // lead to the guide animation.
            bindSvga(game.getGuideType(), status);

            // The bounce runs on every bind, including rebinding a recycled row while the list
            // scrolls.
            playBounce(rootView);
        }

        /**
         * Size, background, text size and padding are reset first because the image-tag branch
         * changes the size and clears the padding, and a recycled holder would otherwise keep
         * them.
         */
        private void bindTag(int status, String tagUrl) {
            tagView.setSize(-2, -2);
            tagView.setBackgroundResource(R.drawable.e);
            tagView.setTextSize(13);
            tagView.setPadding(
                    ResolutionUtils.dip2Px(7),
                    ResolutionUtils.dip2Px(2),
                    ResolutionUtils.dip2Px(4),
                    ResolutionUtils.dip2Px(5)
            );
            // A new player is built on each bind; it is not kept in a field. It shows the new tag
            // only for status 3 and turns it off otherwise, so a recycled holder does not keep it.
            NewTagSvgaPlayer player = new NewTagSvgaPlayer(itemView, R.id.V, resource);
            player.updateNewTag(status == 3);
            // Status 0 hides the tag. Statuses 3, 2 and 1 show a text label on a coloured
            // background. Any other value shows the image from tagUrl with no text.
            if (status == 0) {
                tagView.setVisibility(View.GONE);
            } else if (status == 3) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(R.string.x);
                tagView.setContentBgColor(ResourceUtils.getColor(R.color.defaultgame));
            } else if (status == 2) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setContentBgColor(ResourceUtils.getColor(R.color.booleangame));
                tagView.setText(R.string.newgame);
            } else if (status == 1) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(R.string.w);
                tagView.setContentBgColor(ResourceUtils.getColor(R.color.booleangame));
            } else {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(null);
                tagView.setSize(ResolutionUtils.dip2Px(37), ResolutionUtils.dip2Px(21));
                tagView.setBgUrl(tagUrl);
                tagView.setPadding(0, 0, 0, 0);
            }
        }

        /**
         * The guide animation plays only when all of these hold: guide on, status not 1 or 2, new
         * user on and guide type 1. For example, guide on, new user on, type 1 and status 0 plays
         * it, while the same row with status 2 hides it.
         */
        private void bindSvga(int guideType, int status) {
            if (guideEnabled && (status != 2 && status != 1)) {
                if (newUserEnabled && guideType == 1) {
                    playSvga(true);
                } else {
                    playSvga(false);
                }
            } else {
                playSvga(false);
            }
        }

        /**
         * The guide file is loaded again each time the view is shown, and it starts once loading
         * finishes. onFailed does nothing, so the view stays visible but is not started.
         */
        private void playSvga(boolean isPlay) {
            if (svgaView == null) {
                return;
            }
            if (isPlay) {
                svgaView.setVisibility(View.VISIBLE);

                DyResLoader.INSTANCE.loadSvga(svgaView, com.yy.game.GameResources.MATCH_GUIDE_SVGA, new ISvgaLoadCallback() {
                    @Override
                    public void onFinished(SVGAVideoEntity item) {
                        if (svgaView != null) {
                            svgaView.startAnimation();
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                    }
                });
            } else {
                svgaView.setVisibility(View.GONE);
            }
        }

        /**
         * Every holder gets the same adapter-wide click listener. The touch listener only adds a
         * press effect.
         */
        public void bindClick(int position, View.OnClickListener listener) {
            rootView.setTag(position);
            rootView.setOnClickListener(listener);
            rootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            scaleDown(v);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            scaleUp(v);
                            break;
                        default:
                            break;

                    }
                    // Returning false leaves the event unconsumed, so the view still handles it
                    // and the click listener fires.
                    return false;
                }
            });
        }

        public void setNewTagVisible(boolean visible) {
            if (visible) {
                newTagView.setVisibility(View.VISIBLE);
            } else {
                newTagView.setVisibility(View.GONE);
            }
        }

        /**
         * The pivot uses integer halves of the measured size (width 301 gives pivot 150), and the
         * view shrinks to 90 % over 60 ms.
         */
        private void scaleDown(View v) {
            v.setPivotX(v.getMeasuredWidth() / 2);
            v.setPivotY(v.getMeasuredHeight() / 2);
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 0.9f);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 0.9f);
            animatorX.setDuration(60);
            animatorY.setDuration(60);
            animatorX.start();
            animatorY.start();
        }

        /**
         * Starts from the current scale, so a release part-way through the shrink (say at 0.95)
         * grows back from 0.95 to 1 over 100 ms with no jump.
         */
        private void scaleUp(View v) {
            v.setPivotX(v.getMeasuredWidth() / 2);
            v.setPivotY(v.getMeasuredHeight() / 2);
            float scaleX = v.getScaleX();
            float scaleY = v.getScaleY();
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "scaleX", scaleX, 1.0f);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "scaleY", scaleY, 1.0f);
            animatorX.setDuration(100);
            animatorY.setDuration(100);
            animatorX.start();
            animatorY.start();
        }

        /**
         * A view Animation, separate from the property animators used for pressing: it scales from
         * 0 to full size about the centre over 200 ms, with deceleration factor 2.
         */
        private void playBounce(View view) {
            if (view == null) {
                return;
            }
            ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1f,
                    0, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(200);
            scaleAnimation.setInterpolator(new DecelerateInterpolator(2));
            view.startAnimation(scaleAnimation);
        }
    }

    /**
     * Shared by every row. It routes on the raw status from the list, not on the recomputed one,
     * and checks the tag against the current item count before reading the list.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer pos = (Integer) v.getTag();
            if (pos != null && pos >= 0 && pos < getItemCount()) {
                GameModeInfo gameInfo = gameModes.get(pos);

                // Status 2 and status 1 never reach onGameClick; they only produce a message.
                if (gameInfo.getStatus() == 2) {
                    if (listener != null) {
                        listener.onMessage(ResourceUtils.getString(R.string.bU));
                    }
                } else if (gameInfo.getStatus() == 1) {
                    if (listener != null) {
                        listener.onMessage(ResourceUtils.getString(R.string.transientgame));
                    }
                } else {
                    if (listener != null) {
                        listener.onGameClick(pos, gameInfo);
                    }
                }
            }
        }
    };

    /**
     * 构建这个Adapter
     */
    public static class Builder {
        /**
         * Builder wraps a single adapter, and build returns that same instance, so Builder calls
         * made after build still change the built adapter.
         */
        private TryGameAdapter adapter;

        private Builder() {
            adapter = new TryGameAdapter();
        }

        public Builder guideEnabled(boolean guideEnabled) {
            adapter.guideEnabled = guideEnabled;
            return this;
        }

        public Builder newUserEnabled(boolean newUserEnabled) {
            adapter.newUserEnabled = newUserEnabled;
            return this;
        }

        /**
         * Passing null leaves the adapter with an empty list.
         */
        public Builder gameModes(List<GameModeInfo> gameModes) {
            adapter.gameModes.clear();
            if (gameModes != null) {
                adapter.gameModes.addAll(gameModes);
            }
            return this;
        }

        public Builder listener(OnGameClickListener listener) {
            adapter.listener = listener;
            return this;
        }

        public Builder selectedGame(GameModeInfo selectedGame) {
            adapter.selectedGame = selectedGame;
            return this;
        }

        public TryGameAdapter build() {
            return adapter;
        }
    }
}
