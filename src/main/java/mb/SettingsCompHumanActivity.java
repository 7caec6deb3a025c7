/*
 * Lets the user choose between playing against the computer and against another human. onCreate
 * checks one of the two radio buttons to match MainActivity's current mode, and closeClicked
 * writes the choice back through the MainActivity instance before finishing. The back button only
 * finishes, so the choice is then discarded.
 */
package mb;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RadioButton;

import mb.myandroidapp.R;

public class SettingsCompHumanActivity extends Activity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_comp_human_activity);
        boolean humanComp = MainActivity.getHumanVsComp();

        RadioButton radioHumanComp = (RadioButton) findViewById(R.id.radioHumanComp);
        RadioButton radioHumanHuman = (RadioButton) findViewById(R.id.radioHumanHuman);
        radioHumanComp.setChecked(humanComp);
        radioHumanHuman.setChecked(!humanComp);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.settings_comp_human_menu, menu);
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

    }
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Only the human-versus-computer button is read; if it is unchecked, the mode becomes human
     * versus human.
     */
    public void closeClicked(@SuppressWarnings("UnusedParameters") View view){
        RadioButton radioHumanComp = (RadioButton) findViewById(R.id.radioHumanComp);
        boolean humanComp = radioHumanComp.isChecked();
        MainActivity mainActivity = MainActivity.getInstance();
        mainActivity.setHumanVsComp(humanComp);
        finish();
    }

}
