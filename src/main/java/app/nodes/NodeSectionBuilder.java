/*
 * Turns the device's root nodes into menu sections. groupNodesByType sorts each root child into a
 * ConnectionType bucket by its type, encryption, level and hidden state, using the management
 * server version for one hidden case, then removes buckets that the server version, enrollment or
 * storage setting do not allow. buildSections walks four display types in a fixed order and turns
 * each remaining bucket into a MenuParentNode of MenuChildNodes, each with a name, icon and
 * last-sync text. Node strings come from the Context in context.first, while section titles and
 * icons come from the ContextHolder in context.second.
 */
package app.nodes;

import com.elrano.mobilecho.R;

import app.camera.FileTypeIcons;
import kotlin.collections.CollectionsKt;
import app.common.AppUtils;
import app.enums.IntEnums;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import app.menu.MenuChildNode;
import app.menu.MenuParentNode;
import app.context.ContextHolder;

import android.content.Context;
import android.util.Log;

import app.common.ValuePair;
import com.elrano.mobilecho.abl.core.ABLControl;
import com.elrano.mobilecho.abl.core.JavaControl;
import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.core.JavaSettings;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;
import com.elrano.mobilecho.domain.nodesmanager.datasourcemanager.NodeNotFoundException;

import abl.sync.Dispatcher;
import abl.sync.OperationManager;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;

import kotlin.NoWhenBranchMatchedException;

/**
 * Groups the root nodes by connection type and builds the menu sections for them.
 */
public final class NodeSectionBuilder {

    public final JavaFileHandler fileHandler;
    public final JavaControl control;
    public final JavaSettings settings;
    public final ContextHolder resources;
    public final ValuePair context;
    public final OperationManager commandExecutor;
    public final Dispatcher userResponseListener;

    /**
     * Throws NullPointerException through Intrinsics if fileHandler, control, settings,
     * commandExecutor or userResponseListener is null.
     */
    public NodeSectionBuilder(
            NodeUtils nodeUtils,
            JavaFileHandler fileHandler,
            JavaControl control,
            JavaSettings settings,
            ContextHolder resources,
            ValuePair context,
            OperationManager commandExecutor,
            Dispatcher userResponseListener) {
        Intrinsics.checkNotNullParameter(fileHandler, "fileHandler");
        Intrinsics.checkNotNullParameter(control, "control");
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(commandExecutor, "commandExecutor");
        Intrinsics.checkNotNullParameter(userResponseListener, "userResponseListener");
        this.fileHandler = fileHandler;
        this.control = control;
        this.settings = settings;
        this.resources = resources;
        this.context = context;
        this.commandExecutor = commandExecutor;
        this.userResponseListener = userResponseListener;
    }

    /**
     * Grouping runs first, so any removed bucket yields no section, while an empty bucket still
     * yields a section with no children. Sections come out in the order FAVORITES, SYNC_AND_SHARE,
     * ON_MY_ANDROID, NETWORK.
     */
    public final ArrayList buildSections() {
        HashMap contextPair = groupNodesByType();
        ValuePair providers = this.context;
        ArrayList result = new ArrayList();
        for (ConnectionType type : (List<ConnectionType>) CollectionsKt.listOf(new ConnectionType[]{ConnectionType.FAVORITES, ConnectionType.SYNC_AND_SHARE, ConnectionType.ON_MY_ANDROID, ConnectionType.NETWORK})) {
            List nodesForType = (List) contextPair.get(type);
            if (nodesForType != null) {
                ArrayList children = new ArrayList();
                for (ABLDeviceNode node : (Iterable<ABLDeviceNode>) nodesForType) {
                    long nodeId = node.nodeId;
                    int type2 = node.type;
                    // The pair's first value is cast to a Context for node names and sync text;
                    // its second value supplies section titles and icons.
                    Context context = (Context) providers.first;
                    // A root node with a nonzero type whose WhenMappings entry is 1 gets the
                    // placeholder device folder name; any other node keeps node.name. With the
                    // table in NodeTypeOrdinalMap, only IntEnums ordinal 7 maps to 1.
                    String nodeName = node.isRoot
                            ? type2 == 0 || NodeTypeOrdinalMap.WhenMappings[IntEnums.ordinal(type2)] != 1
                            ? node.name
                            : context.getString(R.string.deviceFolderNamePlaceholder)
                            : node.name;
                    // Throws NullPointerException if the chosen name is null.
                    Intrinsics.checkNotNullExpressionValue(nodeName, "getName(...)");
                    int iconRes;
                    // The first matching test wins, so level 1 and level 2 nodes get the group and
                    // subteam icons whatever else they are; shared nodes choose between two icons
                    // by the 2048 flag in attributeFlags.
                    if (node.level == 1) {
                        iconRes = R.drawable.file_icon_group;
                    } else if (node.level == 2) {
                        iconRes = R.drawable.file_icon_subteam;
                    } else if (node.isServer()) {
                        iconRes = R.drawable.file_icon_server;
                    } else if (node.isShared()) {
                        iconRes = AppUtils.hasFlag(node.attributeFlags, 2048)
                                ? R.drawable.file_icon_sharedwithme
                                : R.drawable.file_icon_sharedbyme;
                    } else if (node.isFolder()) {
                        iconRes = R.drawable.file_icon_folder;
                    } else if (node.isHidden()) {
                        iconRes = R.drawable.file_icon_hidden_folder;
                    } else if (AppUtils.hasFlag(node.attributeFlags, 131072)) {
                        iconRes = R.drawable.file_icon_cabinet_all;
                    } else if (type2 == 4) {
                        iconRes = R.drawable.icon_media;
                    } else {
                        iconRes = R.drawable.file_icon_all;
                    }

                    // ratio is read as seconds: 0 means never synced, otherwise it is multiplied
                    // by 1000, rounded to milliseconds and formatted in the SHORT date and time
                    // style; e.g. 1.5 becomes 1500 ms.
                    String descriptionText = node.ratio == 0.0d
                            ? context.getString(R.string.never_synced)
                            : context.getString(R.string.sync_description,
                            DateFormat.getDateTimeInstance(3, 3)
                                    .format(new Date(MathKt.roundToLong(node.ratio * 1000))));

                    // The final argument is true for any node whose level is not 0.
                    children.add(new MenuChildNode(iconRes, nodeId, nodeName, descriptionText, node.level != 0));
                }
                ContextHolder iconHolder = (ContextHolder) providers.second;
                String ordinaryName;
                MenuParentNode parentNode;
                // The title and icon are chosen by the type's ordinal, each from a string resource
                // and a drawable looked up by name; ordinals 4 and 5 throw, but the loop only
                // visits the four listed types.
                switch (type.ordinal()) {
                    case 0:
                        ordinaryName = iconHolder.context.getString(R.string.favorites);
                        Intrinsics.checkNotNullExpressionValue(ordinaryName, "getString(...)");
                        parentNode = new MenuParentNode(type.id, ordinaryName, iconHolder.context.getDrawable(iconHolder.getDrawableResId("menu_favorite")), children);
                        break;
                    case 1:
                        ordinaryName = iconHolder.context.getString(R.string.network);
                        Intrinsics.checkNotNullExpressionValue(ordinaryName, "getString(...)");
                        parentNode = new MenuParentNode(type.id, ordinaryName, iconHolder.context.getDrawable(iconHolder.getDrawableResId("menu_network")), children);
                        break;
                    case 2:
                        ordinaryName = iconHolder.context.getString(R.string.on_my_android);
                        Intrinsics.checkNotNullExpressionValue(ordinaryName, "getString(...)");
                        parentNode = new MenuParentNode(type.id, ordinaryName, iconHolder.context.getDrawable(iconHolder.getDrawableResId("menu_device")), children);
                        break;
                    case 3:
                        ordinaryName = iconHolder.context.getString(R.string.sync_and_share);
                        Intrinsics.checkNotNullExpressionValue(ordinaryName, "getString(...)");
                        parentNode = new MenuParentNode(type.id, ordinaryName, iconHolder.context.getDrawable(iconHolder.getDrawableResId("menu_share")), children);
                        break;
                    case 4:
                    case 5:
                        throw new RuntimeException("This is not applicable here");
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                result.add(parentNode);
            }
        }
        return result;
    }

    /**
     * Starts with four empty buckets and no HIDDEN bucket, so nodes classed HIDDEN end in the
     * warning branch and are dropped. Every root child id must resolve to a node; otherwise
     * NodeNotFoundException ends the whole grouping.
     */
    public final HashMap groupNodesByType() {
        HashMap map = new HashMap();
        map.put(ConnectionType.FAVORITES, new ArrayList());
        map.put(ConnectionType.ON_MY_ANDROID, new ArrayList());
        map.put(ConnectionType.NETWORK, new ArrayList());
        map.put(ConnectionType.SYNC_AND_SHARE, new ArrayList());
        JavaFileHandler fileHandler = this.fileHandler;
        for (long nodeId : fileHandler.getRootNodesChildren()) {
            ABLDeviceNode node = fileHandler.findChildNodeInRoot(nodeId);
            if (node == null) {
                throw new NodeNotFoundException(nodeId);
            }
            int type = node.type;
            ConnectionType category;
            // Type 0 is always HIDDEN.
            if (type != 0) {
                // A visible node goes to ON_MY_ANDROID when it is type 8, encrypted, or at a
                // nonzero level; e.g. a visible type 3 node at level 1 lands here.
                if (NodeUtils.isNodeVisible(node)
                        && (type == 8 || (node.encrypted || node.level != 0))) {
                    category = ConnectionType.ON_MY_ANDROID;
                } else if (NodeUtils.isNodeVisible(node)
                        && ((type == 5 || type == 2)
                        && !node.encrypted && node.level == 0
                        || (!node.encrypted
                        && node.level == 0
                        && type != 9
                        && type != 8
                        && type != 16
                        && type != 10
                        && type != 6
                        && type != 7))) {
                    // Reached only for visible, unencrypted level-0 nodes of type 2 or 5, or of
                    // any type outside 6 through 10; encryption and level are already known here,
                    // so only isHidden decides, and non-hidden nodes become NETWORK.
                    if (!node.isHidden() || node.encrypted || node.level != 0) {
                        category = ConnectionType.NETWORK;
                    } else if (!ABLControl.isDeviceEnrolled()) {
                        category = ConnectionType.HIDDEN;
                    } else {
                        // Sync and share only when the server version reaches the required one
                        category = ConnectionType.NETWORK;
                        // Compares the server version part by part with
                        // FileTypeIcons.VERSION_PARTS: the first larger part, or all parts equal,
                        // gives SYNC_AND_SHARE; the first smaller part, or a version string that
                        // does not match the pattern, keeps NETWORK.
                        Matcher serverMatcher = FileTypeIcons.VERSION_PATTERN.matcher(ABLControl.getManagementServerInfoServerVersion());
                        if (serverMatcher.matches()) {
                            int part = 0;
                            while (true) {
                                int[] required = FileTypeIcons.VERSION_PARTS;
                                if (part >= required.length) {
                                    category = ConnectionType.SYNC_AND_SHARE;
                                    break;
                                }
                                int value = Integer.parseInt(serverMatcher.group(part + 1));
                                if (value > required[part]) {
                                    category = ConnectionType.SYNC_AND_SHARE;
                                    break;
                                }
                                if (value < required[part]) {
                                    break;
                                }
                                part++;
                            }
                        }
                    }
                } else {
                    category = ConnectionType.HIDDEN;
                }
            } else {
                category = ConnectionType.HIDDEN;
            }
            // HIDDEN, or any category without a bucket, gets no list, so its nodes are only logged
            // and left out.
            List entries = (List) map.get(category);
            if (entries != null) {
                entries.add(node);
            } else {
                Log.w("e", "No entry for id: " + category);
            }
        }
        // The bucket was put in at the start and nothing above removes it, so this lookup finds
        // it.
        List bucket = (List) map.get(ConnectionType.SYNC_AND_SHARE);
        if (bucket == null) {
            throw new RuntimeException("No entry found for type: " + ConnectionType.SYNC_AND_SHARE);
        }
        String rawVer = ABLControl.getManagementServerInfoServerVersion();
        boolean hideOnServer = true;
        // Same part-by-part comparison against NodeUtils.minimumVersion {7, 0, 3}: "7.1.0" gives 1
        // because 1 > 0 in the second part, "7.0.3-beta" gives 0, and "6.9" does not match the
        // pattern, so hideOnServer stays true.
        Matcher matcher = NodeUtils.versionPattern.matcher(rawVer);
        if (matcher.matches()) {
            int index = 0;
            int comparison;
            while (true) {
                if (index >= 3) {
                    comparison = 0;
                    break;
                }
                comparison = Integer.parseInt(matcher.group(index + 1));
                int required = NodeUtils.minimumVersion[index];
                if (comparison > required) {
                    comparison = 1;
                    break;
                }
                if (comparison < required) {
                    comparison = -1;
                    break;
                }
                index++;
            }
            // The section is kept only when the server is at least the minimum, the control
            // reports enrollment, and the bucket was non-empty before the size check below.
            if (comparison >= 0 && this.control.isDeviceEnrolled() && !bucket.isEmpty()) {
                hideOnServer = false;
            }
        }
        // A bucket with exactly one node is emptied, but the section survives when hideOnServer is
        // false; e.g. one node on an enrolled, new-enough server gives an empty SYNC_AND_SHARE
        // section.
        if (bucket.size() == 1) {
            bucket.clear();
        }
        if (hideOnServer) {
            map.remove(ConnectionType.SYNC_AND_SHARE);
        }
        // Without permission to store files on the device, ON_MY_ANDROID is removed and
        // buildSections skips it.
        if (!this.settings.getCanStoreFilesOnDevice()) {
            map.remove(ConnectionType.ON_MY_ANDROID);
        }
        return map;
    }
}
