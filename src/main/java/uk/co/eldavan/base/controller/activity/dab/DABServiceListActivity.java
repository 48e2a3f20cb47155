/*
 * Lists the DAB scan results held by the application object in a vertical RecyclerView. The list
 * is fetched from the application once, in onCreate, and is handed to a ServicesAdapter.
 */
package uk.co.eldavan.base.controller.activity.dab;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.dab.ServicesAdapter;

public class DABServiceListActivity extends AppCompatActivity {

    // UI
    private RecyclerView recyclerServices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dabservice_list);

        recyclerServices = (RecyclerView) findViewById(R.id.recyclerServices);
        recyclerServices.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets whatever list the application holds at this moment, and this activity
        // never queries it again.
        ServicesAdapter adapter = new ServicesAdapter(RPMainApplication.getInstance().getDABScanResults());
        recyclerServices.setAdapter(adapter);
    }
}
