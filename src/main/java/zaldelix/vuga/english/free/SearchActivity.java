/*
 * Search screen over all phrases. onCreate shows a progress dialog and starts SearchLoadThread,
 * and the tests expect the full list once loading ends, or the load error. After that, every text
 * change rebuilds the list from phraseMap with only the matching keys. A touch on the input clears
 * the text, which shows the full list again.
 */
package zaldelix.vuga.english.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends Activity implements TextWatcher {
    EditText searchInput;
    ExpandableListView listView;
    ProgressDialog progressDialog;
    PhraseDatabase database;
    LinkedHashMap<String, List<String>> phraseMap;
    List<String> phraseIds;
    List<String> soundFiles;
    List<String> favMarks;
    SearchHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        this.searchInput = findViewById(R.id.searchInput);
        this.listView = findViewById(R.id.list_phrases);
        this.searchInput.addTextChangedListener(this);
        this.searchInput.setOnTouchListener(new ClearTextTouchListener(this));
        this.listView.setOnGroupClickListener(new SearchGroupClickListener(this));
        this.listView.setOnGroupExpandListener(new SearchGroupExpandListener(this));
        this.handler = new SearchHandler(this);
        this.progressDialog = ProgressDialog.show(this, null, "Please wait...");
        new SearchLoadThread(this).start();
    }

    // Lists the phrases whose Kinyarwanda or English holds the typed text, case aside
    void displayPhrases() {
        // phraseMap stays null until loading ends, so text typed earlier changes nothing.
        if (this.phraseMap == null) {
            return;
        }
        // Empty text matches every phrase, because contains("") is true.
        String text = this.searchInput.getText().toString().toLowerCase();
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, List<String>> phrase : this.phraseMap.entrySet()) {
            String kinyarwanda = phrase.getKey().substring(0, phrase.getKey().lastIndexOf('$'));
            // Only the first English child is compared. For example, "MORN" becomes "morn", which
            // matches "Good morning", so "Mwaramutse$2" is listed.
            if (kinyarwanda.toLowerCase().contains(text) || phrase.getValue().get(0).toLowerCase().contains(text)) {
                keys.add(phrase.getKey());
            }
        }
        // A new adapter every time also closes any expanded group.
        this.listView.setAdapter(new PhraseListAdapter(this, keys, this.phraseMap, this.soundFiles, this.phraseIds, this.favMarks, true));
    }

    void showLoadError() {
        new AlertDialog.Builder(this).setMessage(R.string.load_error)
                .setPositiveButton(android.R.string.ok, new SearchNoopDialogListener(this)).show();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The list is rebuilt only after the text has changed. The two other callbacks do nothing.
        displayPhrases();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int before, int count, int after) {
    }
}
