package com.garrotia.dailyhoroscope.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garrotia.dailyhoroscope.R;

/**
 * The sign chooser that MainActivity opens on the first run. A tap stores that sign as the
 * favourite and the selected sign, then opens the home screen in place of the task's screens.
 */
public class FirstTimeChooseSign extends Activity {

    // The tiles in the order of SharedData's sign tables, aries to pisces.
    private final int[] tiles = {R.id.koc, R.id.boga, R.id.ikizler, R.id.yengec, R.id.aslan, R.id.basak, R.id.terazi,
            R.id.akrep, R.id.yay, R.id.oglak, R.id.kova, R.id.balik};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_time_choose_sign);

        for (int i = 0; i < tiles.length; i++) {
            final int sign = i;
            findViewById(tiles[i]).setOnClickListener(v -> {
                SharedData.getInstance(this).setFavoriteSign(SharedData.getHoroscopeAPINames()[sign]);
                SharedData.getInstance(this).setSelectedHoroscope(sign);
                // A new task: the first MainActivity, which has no tile listeners, is not left under it.
                startActivity(new Intent(this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            });
        }
    }
}
