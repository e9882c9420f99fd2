/*
 * Backs an expandable list whose groups are directory paths and whose children are the
 * GameFileInfo entries stored under each path. setData copies the caller's containers and
 * refreshes the list, and row views are recycled through holder objects kept in the view tag.
 * Clicks go to a single GameActionListener: a group's action view requests deleting that directory
 * and restarting, and a child's requests installing the game path built from group and child.
 */
package com.yy.game.module.gotogame.dogame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.yy.base.utils.TimeUtils;
import com.yy.base.utils.YYFileUtils;
import com.yy.game.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameListAdapter extends BaseExpandableListAdapter {
    /**
     * These are the adapter's own containers, but the child lists inside the map are shared with
     * the caller.
     */
    private final List<String> groupList = new ArrayList<>();
    private final Map<String, List<GameFileInfo>> childMap = new HashMap<>();

    private GameActionListener listener;

    /**
     * A null argument simply leaves that part of the adapter empty.
     */
    public void setData(List<String> groups, Map<String, List<GameFileInfo>> children) {
        groupList.clear();
        childMap.clear();
        if (groups != null) {
            groupList.addAll(groups);
        }
        if (children != null) {
            childMap.putAll(children);
        }
        notifyDataSetChanged();
    }

    public void setListener(GameActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose list is null reports zero children, so getChild is never asked for it.
        return childMap.get(groupList.get(groupPosition)) == null ? 0 : childMap.get(groupList.get(groupPosition)).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public GameFileInfo getChild(int groupPosition, int childPosition) {
        return childMap.get(groupList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.m, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
            // The listener is attached once per new view and reads the path from the tag at click
            // time, so a recycled view acts on whichever row it currently shows.
            holder.clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = (String) v.getTag();
                    if (listener != null) {
                        listener.onDeleteAndRestart(path);
                    }
                }
            });
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        String groupName = groupList.get(groupPosition);
        holder.nameView.setText(groupName);
        // The tag holds the group path that onDeleteAndRestart receives.
        holder.clickView.setTag(groupName);
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.n, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
            holder.clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = (String) v.getTag();
                    if (listener != null) {
                        listener.onInstallGame(path);
                    }
                }
            });
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        GameFileInfo game = childMap.get(groupList.get(groupPosition)).get(childPosition);
        String gameName = game.groupName;
        holder.nameView.setText(gameName);
        holder.versionView.setText("version: " + game.version);
        holder.sizeView.setText("size: " + YYFileUtils.getFileSizeInMBytes(game.size));
        holder.timeView.setText(TimeUtils.getTimeStringFromMillis(game.lastModified));
        // Root path and game directory name are joined by plain concatenation, so the result names
        // the game directory only when the root path ends with a separator.
        String file = groupList.get(groupPosition) + gameName;
        // Updated on every bind so the shared click listener installs the right game.
        holder.clickView.setTag(file);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static class GroupHolder {
        private TextView nameView;
        private TextView clickView;

        GroupHolder(View view) {
            nameView = view.findViewById(R.id.transientgame);
            clickView = view.findViewById(R.id.volatilegame);
        }
    }

    private static class ChildHolder {
        private TextView nameView;
        private TextView clickView;
        private TextView versionView;
        private TextView timeView;
        private TextView sizeView;

        ChildHolder(View view) {
            nameView = view.findViewById(R.id.transientgame);
            clickView = view.findViewById(R.id.volatilegame);
            versionView = view.findViewById(R.id.ij);
            timeView = view.findViewById(R.id.gp);
            sizeView = view.findViewById(R.id.fG);
        }
    }
}
