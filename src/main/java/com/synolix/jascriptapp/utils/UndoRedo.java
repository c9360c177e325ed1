/*
 * Records each change made to an EditText, other than by undo or redo, through a TextWatcher: it
 * keeps the start offset, the replaced text and the inserted text. undo and redo replay those
 * records backward or forward through swap. While swap runs, the restoring flag is set, so the
 * watcher logs nothing new. Instead it collects any edits that other watchers make in reaction,
 * and swap reverts them.
 */
package com.synolix.jascriptapp.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/** Undo/redo history of an EditText: each edit is kept as its start, old text and new text. */
public class UndoRedo {
	private final EditText editText;
	/**
	 * Each entry is {old text, new text} of one edit, and starts holds its offset at the same
	 * index. Both lists are added to and trimmed together.
	 */
	private final List<String[]> history = new ArrayList<>();
	private final List<Integer> starts = new ArrayList<>();
	/**
	 * Number of edits currently applied: entries below it can be undone, and entries from it up
	 * can be redone.
	 */
	private int position;
	private boolean restoring;
	private int restored;
	private final List<Object[]> strays = new ArrayList<>();

	public UndoRedo(EditText editText) {
		this.editText = editText;
		editText.addTextChangedListener(new TextWatcher() {
			// Indexes of the edits under way: an edit made inside another's callbacks comes later.
			private final List<Integer> pending = new ArrayList<>();

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// The first callback during a restore is swap's own replace. Later ones come from
				// other watchers and are stored as start, old text and new length.
				if (restoring) {
					// Another watcher edits in answer to a restore: kept aside and reverted.
					if (restored++ > 0)
						strays.add(new Object[] { start, s.subSequence(start, start + count).toString(), after });
					return;
				}
				// A fresh edit after some undos drops the redo tail, so redo cannot bring back a
				// branch that was overwritten.
				while (history.size() > position) {
					history.remove(history.size() - 1);
					starts.remove(starts.size() - 1);
				}
				history.add(new String[] { s.subSequence(start, start + count).toString(), "" });
				starts.add(start);
				pending.add(position++);
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!restoring && !pending.isEmpty())
					history.get(pending.remove(pending.size() - 1))[1] = s.subSequence(start, start + count).toString();
			}

			public void afterTextChanged(Editable s) {
			}
		});
	}

	public void undo() {
		if (position == 0)
			return;
		position--;
		swap(starts.get(position), history.get(position)[1], history.get(position)[0]);
	}

	public void redo() {
		if (position >= history.size())
			return;
		swap(starts.get(position), history.get(position)[0], history.get(position)[1]);
		position++;
	}

	private void swap(int start, String from, String to) {
		restoring = true;
		restored = 0;
		strays.clear();
		editText.getText().replace(start, start + from.length(), to);
		// Strays are reverted last first, so the offset recorded for each one still matches the
		// text at that moment.
		for (int i = strays.size() - 1; i >= 0; i--) {
			int at = (Integer) strays.get(i)[0];
			editText.getText().replace(at, at + (Integer) strays.get(i)[2], (String) strays.get(i)[1]);
		}
		restoring = false;
		editText.setSelection(start + to.length());
	}
}
