/*
 * Shows only a TextView holding aquatics_txt; in the test the splash opens it when the purchase
 * carries SKU another.
 */
package shortage.amiss.happ.ui_as234

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import shortage.amiss.happ.R

class aquatics : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.aquatics_txt) })
    }
}
