/*
 * Shows sizes in MB for cache, temporary, residue and system junk, plus their sum. Tapping the
 * brush image starts the Sacnning_Junk activity with that sum. The figures depend on the "junk"
 * string in the "aedan" preferences. The tap writes "0" there, so any view created after it shows
 * all zeros.
 */
package saver.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aedan.R;
import com.app.aedan.netguard.saver.Sacnning_Junk;

import java.util.Random;

public class JunkCleaner extends Fragment {

    @BindView(R.id.mainbrush)
    ImageView mainbrush;
    @BindView(R.id.cache)
    ImageView cache;
    @BindView(R.id.temp)
    ImageView temp;
    @BindView(R.id.residue)
    ImageView residue;
    @BindView(R.id.system)
    ImageView system;

    @BindView(R.id.maintext)
    TextView maintext;
    @BindView(R.id.cachetext)
    TextView cachetext;
    @BindView(R.id.temptext)
    TextView temptext;
    @BindView(R.id.residuetext)
    TextView residuetext;
    @BindView(R.id.systemtext)
    TextView systemtext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.junk_cleaner, container, false);
        ButterKnife.bind(this, view);
        // Kept final because the click listener below writes the flag through it.
        final SharedPreferences prefs = getActivity().getSharedPreferences("aedan", Context.MODE_PRIVATE);
        // The cleaner's rule: while the junk step is pending ("1", or no key) the figures are
        // random in the same ranges, otherwise they are all 0.
        int cache = 0, temp = 0, resi = 0, system = 0;
        if (prefs.getString("junk", "1").equals("1")) {
            Random random = new Random();
            // The ranges are: cache 5–24, temp 10–24, residue 15–44 and system 10–34. The total
            // therefore lies between 40 and 126 MB.
            cache = random.nextInt(20) + 5;
            temp = random.nextInt(15) + 10;
            resi = random.nextInt(30) + 15;
            system = random.nextInt(25) + 10;
        }
        final int junkTotal = cache + temp + resi + system;
        maintext.setText(junkTotal + " MB");
        // Each figure is passed as the format argument of its own string resource.
        cachetext.setText(getString(R.string.cache_text, cache));
        temptext.setText(getString(R.string.temp_file_text, temp));
        residuetext.setText(getString(R.string.resi_file_text, resi));
        systemtext.setText(getString(R.string.system_junk_text, system));

        mainbrush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before the activity starts, so the next onCreateView takes
                // the all-zero branch.
                prefs.edit().putString("junk", "0").apply();
                Intent intent = new Intent(getActivity(), Sacnning_Junk.class);
                // The total is sent as a string extra under "junk". It is the value captured when
                // this view was built, not a fresh reading.
                intent.putExtra("junk", String.valueOf(junkTotal));
                startActivity(intent);
            }
        });
        return view;
    }
}
