/*
 * Shows the properties of the current document in a dialog, as label and value rows in a
 * RecyclerView. populateFileInfo fills values from the file on disk and from the document engine's
 * summary data. It then takes labels from a string-array resource chosen by docType, and the two
 * lists are paired by index, so values must be added in the same order as the chosen array's
 * captions. onCreate reads the path and open type from the arguments, fills the lists and builds
 * the adapter; onCreateView finds the RecyclerView, and setupViews attaches the layout manager and
 * adapter to it. A locale change rebuilds both lists and the adapter so the text follows the new
 * language.
 */
package fileinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.BaseDialogFragment;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.R;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import util.ListUtils;
import unnamed.PathInfo;

/**
 * File Information Dialog Fragment
 */
public final class FileInfoDialogFragment extends BaseDialogFragment {

    @Override
    public final int getLayoutRes() {
        // The layout is expected to contain file_info_recycler_view, which onCreateView looks up.
        return R.layout.file_info_dialog_fragment;
    }

    @Override
    public final int getDefaultTitleRes() {
        return R.string.ribbon_information;
    }

    /**
     * Path of the described file, taken from the key_current_file argument and set to an empty
     * string when that key is absent.
     */
    public String filePath;
    /**
     * Open mode from the open-type argument, 0 when absent; only the values 1 and 2 change how an
     * empty author is shown.
     */
    public Integer openType;
    /**
     * Row values in a fixed order: name, type, path, size, title, author, modified date and last
     * modifier, followed by type-specific extras that some branches append and others remove.
     */
    public final ArrayList<String> values = new ArrayList<>();
    /**
     * Row captions, appended only at the very end of populateFileInfo from a resource array.
     */
    public final ArrayList<String> labels = new ArrayList<>();

    public RecyclerView recyclerView;
    /**
     * Built over the two lists in onCreate and rebuilt on each locale change; onUiModeChanged
     * checks it for null.
     */
    public FileInfoAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            filePath = arguments.getString("key_current_file", "");

            openType = arguments.getInt("open-type", 0);
        }
        // The lists must be filled before the adapter is built, because the adapter is constructed
        // directly on them.
        populateFileInfo();
        adapter = new FileInfoAdapter(labels, values);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // rootView is read only after the base call has run.
        View rootView = this.rootView;
        recyclerView = rootView != null ? (RecyclerView) rootView.findViewById(R.id.file_info_recycler_view) : null;

        return this.rootView;
    }

    @Override
    public final void onLocaleChanged(int language) {
        super.onLocaleChanged(language);

        // Both lists are cleared first; otherwise repopulating would append a second set of rows
        // behind the old ones.
        labels.clear();
        values.clear();
        populateFileInfo();
        // The new adapter is attached only if the view already exists; otherwise setupViews
        // attaches it later.
        adapter = new FileInfoAdapter(labels, values);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) return;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Any menu item closes the dialog, and returning true marks the click as handled.
        dismiss();
        return true;
    }

    @Override
    public final void onUiModeChanged() {
        super.onUiModeChanged();
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            // Rebinds every row so it is drawn again under the new mode.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void setupViews() {
        getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        RecyclerView recyclerView = this.recyclerView;

        if (recyclerView != null) {
            // The layout manager is set before the adapter so the list can lay out its rows.
            recyclerView.setLayoutManager(layoutManager);
        }
        recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    public final void populateFileInfo() {
        Context activity = this.getContext();
        // Without a context nothing is added, so the adapter shows no rows.
        if (activity == null) return;
        PathInfo pathInfo = null;
        // 문서 패스에서 타입, 라벨 추출

        File file = new PLFile(filePath);
        // When the file does not exist, pathInfo stays null and the name, path, size and date rows
        // use fallback strings.
        if (file.exists()) {
            pathInfo = new PathInfo();
            file.isDirectory();
            pathInfo.path = file.getParent();
            String name = file.getName();
            int p = name.lastIndexOf('.');
            // The name is split only when the dot is not first, not last and leaves an extension
            // of at most five characters. For example, "report.docx" has length 11 and p = 6;
            // since 6 > 5, it splits into "report" and "docx". For "archive.backup" (length 14, p
            // = 7), 7 is not above 8, so the whole name becomes the label.
            if (p > 0 && p > name.length() - 6 && p != name.length() - 1) {
                pathInfo.label = name.substring(0, p);
                pathInfo.mimeType = name.substring(p + 1);
            } else {
                pathInfo.label = name;
            }
            // modifiedTime actually receives the byte length and is later formatted as the size,
            // while createdTime receives the last-modified timestamp and is later formatted as the
            // date.
            pathInfo.modifiedTime = file.length();
            pathInfo.createdTime = file.lastModified();
        }

        // When memoryOpen is true and the BlackBerry flag is off, the path, size and date rows are
        // blanked. The name row joins the label and extension with a dot, or uses the label alone
        // when no extension was split off.
        boolean memoryOpen = InterfaceManager.getInstance().isMemoryOpen();

        // 파일 이름
        values.add(pathInfo != null ?
                pathInfo.mimeType == null || pathInfo.mimeType.length() == 0 ?
                        pathInfo.label : pathInfo.label + "." + pathInfo.mimeType :
                activity.getString(R.string.fm_property_empty));
        // 파일 타입
        switch (docExtType) {
            // Each docExtType code maps to one type caption, and several codes share a caption;
            // any code not listed falls to the unknown caption.
            case 16:
            case 33: {
                values.add(activity.getString(R.string.fm_property_type_hwp));
                break;
            }

            case 5:
            case 11: {
                values.add(activity.getString(R.string.fm_property_type_ppt));
                break;
            }
            case 13: {
                values.add(activity.getString(R.string.fm_property_type_pps));
                break;
            }
            case 6:
            case 12:
            case 31: {
                values.add(activity.getString(R.string.fm_property_type_pptx));
                break;
            }
            case 14: {
                values.add(activity.getString(R.string.fm_property_type_ppsx));
                break;
            }
            case 3:
            case 9: {
                values.add(activity.getString(R.string.fm_property_type_xls));
                break;
            }
            case 4:
            case 10:
            case 30: {
                values.add(activity.getString(R.string.fm_property_type_xlsx));
                break;
            }

            case 1:
            case 7: {
                values.add(activity.getString(R.string.fm_property_type_doc));
                break;
            }
            case 2:
            case 8:
            case 32: {
                values.add(activity.getString(R.string.fm_property_type_docx));
                break;
            }
            case 29: {
                values.add(activity.getString(R.string.fm_property_type_odt));
                break;
            }

            case 19: {
                values.add(activity.getString(R.string.fm_property_type_text));
                break;
            }
            case 17: {
                values.add(activity.getString(R.string.fm_property_type_csv));
                break;
            }

            case 18: {
                values.add(activity.getString(R.string.fm_property_type_rtf));
                break;
            }
            case 15: {
                values.add(activity.getString(R.string.fm_property_type_pdf));
                break;
            }
            // Nine distinct codes all map to the single image caption.
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 34:
            case 35: {
                values.add(activity.getString(R.string.fm_property_type_image));
                break;
            }

            default: {
                values.add(activity.getString(R.string.fm_property_type_unknown));
                break;
            }
        }
        // 파일 경로, 크기
        if (memoryOpen && !B2BConfig.USE_BlackBerryApp()) {
            // 메모리에서 연 경우 경로, 크기 비어줌
            values.add(activity.getString(R.string.fm_property_empty));
            values.add(activity.getString(R.string.fm_property_empty));
        } else {
            // The path comes from normalizedPath, and a missing pathInfo or a null result shows
            // the empty placeholder.
            String path = pathInfo != null ? pathInfo.normalizedPath() : null;
            if (path == null) path = activity.getString(R.string.fm_property_empty);
            values.add(path);

            // The size string is built from the byte length; a missing pathInfo or a null result
            // shows the not-saved caption instead.
            String size = pathInfo != null ? FileUtils.getSizeString(pathInfo.modifiedTime) : null;
            if (size == null) size = activity.getString(R.string.fm_property_no_save);
            values.add(size);
        }
        // summary 데이터
        EV.SUMMARY_DATA summary = EvInterface.getInterface().IGetSummaryData();
        // 제목
        if (this.docType == 5) {
            // When docType is 5, the title and author come from the engine's PDF calls rather than
            // from summary, and null falls back to the empty placeholder.
            String title = EvInterface.getInterface().IGetPDFTitle();
            if (title == null) title = activity.getString(R.string.fm_property_empty);
            values.add(title);
        } else {
            // A null summary, or a null or empty title, gives the empty placeholder.
            if (summary != null) {
                if (summary.szTitle != null && summary.szTitle.length() > 0)
                    values.add(summary.szTitle);
                else
                    values.add(activity.getString(R.string.fm_property_empty));
            } else {
                values.add(activity.getString(R.string.fm_property_empty));
            }
        }
        // 작성자
        if (this.docType == 5) {
            String author = EvInterface.getInterface().IGetPDFAuthor();
            if (author == null) author = activity.getString(R.string.fm_property_empty);
            values.add(author);
        } else {
            if (summary != null && summary.szAuthor != null) {
                // When docType is 2, the author is empty, and openType is 1 or 2, the configured
                // document author replaces the empty string. In every other non-null case szAuthor
                // is shown as is, even when empty.
                if (summary.szAuthor.length() == 0 && docType == 2) {

                    if (openType == null || (openType != 1 && openType != 2)) {
                        values.add(summary.szAuthor);
                    } else {
                        values.add(B2BConfig.Get_DocumentAuthor(activity));
                    }
                } else {
                    values.add(summary.szAuthor);
                }
            } else {
                values.add(activity.getString(R.string.fm_property_empty));
            }
        }
        // 파일 수정시간
        if (pathInfo != null) {
            // The pattern gives a 12-hour time with an AM/PM marker, formatted from the
            // last-modified timestamp.
            String dateString = memoryOpen && !B2BConfig.USE_BlackBerryApp() ?
                    activity.getString(R.string.fm_property_empty) :
                    new SimpleDateFormat("yyyy.MM.dd hh:mm aa", Locale.getDefault()).format(pathInfo.createdTime);
            values.add(dateString);
            // 최근 작성자
            if (summary != null && summary.szModifiedBy != null && summary.szModifiedBy.length() > 0) {
                values.add(summary.szModifiedBy);
            } else {
                values.add(activity.getString(R.string.fm_property_empty));
            }
        } else {
            // Both rows are still added when the file is missing, so the base block always holds
            // eight values.
            values.add(activity.getString(R.string.fm_property_no_save));
            values.add(activity.getString(R.string.fm_property_no_save));
        }

        // 파일 타입별 추가정보들 추가
        String[] additional;
        // docType picks the caption array and any extra values: word types append nine, slides
        // append one, sheets append none, and the PDF and default branches remove entries.
        switch (this.docType) {
            case 1:
            case 6: {
                additional = activity.getResources().getStringArray(R.array.word_file_info);
                // The page and word counts come from summary and fall back to the empty
                // placeholder; the seven engine statistics that follow must match the caption
                // order.
                values.add(summary != null ? String.valueOf(summary.nPage) : activity.getString(R.string.fm_property_empty));
                values.add(summary != null ? String.valueOf(summary.nWords) : activity.getString(R.string.fm_property_empty));

                EV.WORD_COUNT_STATISTICS counter = EvInterface.getInterface().IGetWordCountStatistics(true);
                values.add(String.valueOf(counter.nCharWithoutSpaceCnt));
                values.add(String.valueOf(counter.nCharCnt));
                values.add(String.valueOf(counter.nParaCnt));
                values.add(String.valueOf(counter.nLineCnt));
                values.add(String.valueOf(counter.nWordCnt));

                break;
            }
            case 2: {
                additional = activity.getResources().getStringArray(R.array.sheet_file_info);
                break;
            }
            case 3: {
                additional = activity.getResources().getStringArray(R.array.slide_file_info);
                values.add(summary != null ? String.valueOf(summary.nPage) : activity.getString(R.string.fm_property_empty));
                break;
            }
            case 5: {
                additional = activity.getResources().getStringArray(R.array.pdf_file_info);
                // With eight base values and a shorter PDF array, index 7 (last modifier) is
                // dropped, which leaves seven rows.
                if (values.size() > additional.length) values.remove(7);
                break;
            }
            case 10: {
                additional = activity.getResources().getStringArray(R.array.word_file_info);
                values.add(summary != null ? String.valueOf(summary.nPage) : activity.getString(R.string.fm_property_empty));
                values.add(summary != null ? String.valueOf(summary.nWords) : activity.getString(R.string.fm_property_empty));

                EV.WORD_COUNT_STATISTICS counter = EvInterface.getInterface().IGetWordCountStatistics(true);
                values.add(String.valueOf(counter.nCharWithoutSpaceCnt));
                values.add(String.valueOf(counter.nCharCnt));
                values.add(String.valueOf(counter.nParaCnt));
                values.add(String.valueOf(counter.nLineCnt));
                values.add(String.valueOf(counter.nWordCnt));
                break;
            }
            default: {
                additional = activity.getResources().getStringArray(R.array.etc_file_info);
                // Removing in descending order (7, 5, 4) keeps the lower indices from shifting;
                // this turns eight rows into five, with name, type, path, size and modified date
                // left.
                if (values.size() > additional.length) {
                    values.remove(7); // 최근 작성자
                    values.remove(5); // 작성자
                    values.remove(4); // 제목
                }
            }
        }

        // The captions are appended last, and each caption pairs with the value at the same index.
        labels.addAll(ListUtils.asList(additional));
    }

}
