/*
 * Shows a grid of document templates for the content type in the intent, copies the chosen
 * template from the app assets into a temp file, and returns its path with folder, type and name
 * as the activity result. onCreate builds the TemplateAdapter and may pick item 0 at once.
 * onTemplateSelected does the copy and finishes. When the office-resume switch is on, an
 * OfficePollTask on a Timer keeps officePaused current until onDestroy cancels it.
 */
package com.privenex.office.template;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.L;

import com.privenex.common.control.GUIStyleInfo;
import com.privenex.define.CMDefine;
import com.privenex.branovex.R;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLActivity;
import com.privenex.porting.PLFile;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.util.CMLog;
import com.privenex.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 템플릿 액티비티.
 *
 */
public final class TemplateActivity extends PLActivity implements TemplateAdapter.ItemListener  {
    public static final Companion Companion = new Companion();

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public TemplateAdapter adapter;

    public static final class Companion
    {
        public Companion() { }
    }

    /**
     * Only 4, 5 and 6 survive onCreate; 5 and 6 select slide and sheet theme and resources, and 4
     * falls to the defaults.
     */
    public int contentType;
    /**
     * Last office state recorded by OfficePollTask; it starts false, so the first tick that finds
     * no office activity reports a pause.
     */
    public boolean officePaused;
    /**
     * Taken from key_current_file and handed back as key_current_folder; if it names an existing
     * file, that file's name is used for the copied template.
     */
    public String currentFolder;

    /**
     * Non-null once polling has started, which stops startOfficePolling from scheduling a second
     * timer.
     */
    public TimerTask pollTask;
    private Timer pollTimer;

    /**
     * Static accessors used by OfficePollTask, which holds only the activity reference.
     */
    public static final boolean getOfficePaused(TemplateActivity activity) {
        return activity.officePaused;
    }

    public static final void setOfficePaused(TemplateActivity activity, boolean officePaused) {
        activity.officePaused = officePaused;
    }

    @Override
    public void onBackPressed() {
        // Without this, finishing would report the default RESULT_CANCELED; in fragment mode the
        // caller gets RESULT_OK with no data.
        if (B2BConfig.USE_FRAGMENT())
            setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the layout inflates
        // with it; for example 5 gives eSlide and 4 gives eCOMMON.
        contentType = getIntent().getIntExtra("key_content_type", 0);
        GUIStyleInfo.StyleType styleType;
        switch (contentType)
        {
            case 5:
                styleType = GUIStyleInfo.StyleType.eSlide;
                break;
            case 6:
                styleType = GUIStyleInfo.StyleType.eSheet;
                break;
            default:
                styleType = GUIStyleInfo.StyleType.eCOMMON;
        }
        GUIStyleInfo.setAppTheme(this, styleType);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_template);

        setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));

        currentFolder = getIntent().getStringExtra("key_current_file");

        // 1) PPT의 경우 0 바이트 문서인지 확인하여 템플릿 선택된 것 처리를 한다
        boolean bZeroByte = getIntent().getBooleanExtra("zero_byte_ppt_document", false);

        // 2) Word, Excel, PPT가 아닌 경우
        if (contentType != 4 && contentType != 6 && contentType != 5)
        {
            // Other types skip the picker: folder and type go straight back and the activity ends
            // before polling or any view setup.
            Intent intent = new Intent();
            intent.putExtra("key_current_folder", currentFolder);
            intent.putExtra("key_content_type", contentType);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        // Office Resume
        if (B2BConfig.USE_OfficeResume())
            startOfficePolling();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        setTitle(R.string.fm_title_template);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        adapter = new TemplateAdapter(this, contentType, this);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
        }

        // The column count comes from a resource and is read again in onOrientationChanged, so it
        // can differ per orientation.
        layoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.template_column));
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }

        // 1) B2B에서는 Document가 아닌 경우 "새 문서 만들기"로 동작 (0 바이트 ppt의 경우는 제외)
        if (!B2BConfig.USE_TemplateDocument() || bZeroByte) {
            // 2) 첫 번째는 무조건 Blank 값임 (마치 Blank를 선택한것 처럼 하면 됨)
            if (this.adapter != null) {
                // Item 0 is the Blank entry for word and sheet types, or the New Slide asset for
                // slides when present; selecting it here finishes the activity immediately with
                // that result.
                final String title = this.adapter.getTitle(0);
                if (title != null) {
                    this.onTemplateSelected(title, 0);
                }
            }
        }

        // StatusBar
        setStatusBarForEdge(L.getColorFromAttr(R.attr.colorPrimaryDark, this));
    }

    /**
     * The first tick runs after 500 ms and then every 1000 ms on the Timer's background thread,
     * not the UI thread.
     */
    public final void startOfficePolling() {
        if (this.pollTask == null) {
            this.pollTask = new OfficePollTask(this);

            this.pollTimer = new Timer();
            this.pollTimer.schedule(this.pollTask, 500, 1000);
        }
    }

    @Override
    public void onDestroy() {
        // Office Resume Stop
        if (B2BConfig.USE_OfficeResume() && this.pollTask != null)
            this.pollTask.cancel();
        // The timer is cancelled whenever it exists, even when the task cancel above was skipped
        // because the switch is off.
        if (this.pollTimer != null)
            this.pollTimer.cancel();

        if (this.adapter != null) {
            // The lists are emptied and the field nulled; onLocaleChanged checks the field for
            // null.
            this.adapter.clearItems();
            this.adapter = null;
        }

        super.onDestroy();
    }

    @Override
    public void onLocaleChanged(int newLocale) {
        super.onLocaleChanged(newLocale);
        setTitle(R.string.fm_title_template);
        // Only rebinds existing items; the title and drawable lists built in the adapter's
        // constructor are not rebuilt for the new locale.
        RecyclerView.Adapter<TemplateViewHolder> adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            if (B2BConfig.USE_FRAGMENT())
                setResult(RESULT_OK);

            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOrientationChanged(int newOrientation) {
        super.onOrientationChanged(newOrientation);

        if (layoutManager != null) {
            layoutManager.setSpanCount(getResources().getInteger(R.integer.template_column));
        }
    }

    /**
     * 템플릿 이미지 아이템이 선택된 경우.
     *
     * @param path 해당 아이템에 해당되는 asset 경로.
     * @param position 클릭된 위치.
     */
    @Override
    public void onTemplateSelected(String path, int position) {
        // Ignores a -1 position and any selection after finishing has begun, so no second result
        // is produced.
        if (position == -1 || isFinishing()) {
            return;
        }

        InputStream is = null;
        OutputStream os = null;
        try {
            Intent intent = new Intent();

            // A path containing Blank returns no key_template_file, only folder, type and name.
            if (!path.contains("Blank")) {
                PLFile tempDir = new PLFile(FileUtils.makeDirectory(CMDefine.OfficeDefaultPath.getUITempPath()));
                // The extension is the text after the last dot, so word/en/x.docx gives docx and
                // the temp file gets a .docx suffix.
                String ext = path.substring(path.lastIndexOf('.') + 1);

                PLFile tmpFile = new PLFile(File.createTempFile("template", (".") + ext, tempDir).getAbsolutePath());

                is = this.getResources().getAssets().open(path);
                os = new PLFileOutputStream(tmpFile);

                final byte[] buffter = new byte[1024];
                // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
                int bufferLen = is.read(buffter);
                while (bufferLen > 0) {
                    os.write(buffter, 0, bufferLen);
                    bufferLen = is.read(buffter);
                }

                File realDest = new PLFile(currentFolder);
                // The copy is named after currentFolder when that is an existing file, otherwise
                // after the asset's last segment, for example x.docx.
                String destListName = "";
                if (realDest.isFile())
                    destListName = realDest.getName();
                else
                    destListName = path.substring(path.lastIndexOf('/') + 1);

                File realDestFile = new PLFile(tempDir, destListName);
                // A leftover file with that name in the temp directory is deleted first; a failed
                // delete is only logged and the rename is still tried.
                if (realDestFile.exists()) {
                    boolean bDeleteResult = realDestFile.delete();
                    if (bDeleteResult == false) {
                        CMLog.e("TemplateActivity", "Failed to delete [" + realDestFile + "].");
                    }
                }
                boolean bRenameResult = tmpFile.renameTo(realDestFile);
                // If the rename fails, the caller still gets the full temp copy under its
                // generated name.
                if (bRenameResult) {
                    intent.putExtra("key_template_file", realDestFile.getAbsolutePath());
                } else {
                    intent.putExtra("key_template_file", tmpFile.getAbsolutePath());
                    CMLog.e("TemplateActivity", "Failed to renameTo [" + realDestFile + "].");
                }
            }

            intent.putExtra("key_current_folder", currentFolder);
            intent.putExtra("key_content_type", contentType);
            // The name is the last path segment, so word/en/Blank gives Blank.
            intent.putExtra("key_content_name", path.substring(path.lastIndexOf('/') + 1));
            setResult(RESULT_OK, intent);

            finish();

        } catch (IOException e) {
            // A copy failure is only traced: no result is set and the activity stays open.
            CMLog.trace(e.getStackTrace());
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                // A failure while closing the streams is rethrown unchecked through sneakyThrow.
                throw sneakyThrow(e);
            }
        }
    }

    // 검사 예외를 선언 없이 그대로 전달한다
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so no throws clause is needed; the
        // cast is erased, so the original checked exception propagates unchanged.
        throw (T) thrown;
    }

}
