// Stand-in for the host app's follow button (com.yy.hiyo.relation.base.follow.view): shows whether
// the user follows a uid (from the relation service) and follows on a click.
package com.yy.hiyo.relation.base.follow.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.yy.appbase.callback.ICommonCallback;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.hiyo.relation.base.IRelationService;
import com.yy.hiyo.relation.base.RelationInfo;

public class FollowView extends TextView {
    public interface FollowStatusListener {
        void onFollowStatus(RelationInfo info, RelationInfo.Relation relation);
    }

    private FollowStatusListener statusListener;
    private IFollowClickInterceptor interceptor;
    private RelationInfo info;
    private int path;

    public FollowView(Context context) {
        this(context, null);
    }

    public FollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> follow());
    }

    public void setBoldStyle() {
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setFollowStatusListener(FollowStatusListener listener) {
        statusListener = listener;
    }

    public void setClickInterceptor(IFollowClickInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void bindFollowStatus(long uid, int path) {
        this.path = path;
        info = ServiceManagerProxy.getService(IRelationService.class).getRelationLocal(uid);
        show();
    }

    private void show() {
        setText(info.isFollow() ? "followed" : "follow");
        if (statusListener != null) {
            statusListener.onFollowStatus(info, info.getRelation());
        }
    }

    private void follow() {
        if (info == null || (interceptor != null && interceptor.interceptor(info)) || info.isFollow()) {
            return;
        }
        ServiceManagerProxy.getService(IRelationService.class).requestFollow(info, path, new ICommonCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean followed, Object... ext) {
                if (Boolean.TRUE.equals(followed)) {
                    info.setRelation(RelationInfo.Relation.FOLLOW);
                }
                post(FollowView.this::show);
            }

            @Override
            public void onFail(int code, String msg, Object... ext) {
            }
        });
    }
}
