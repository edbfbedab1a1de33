/*
 * Stands in for androidx.appcompat.app.AppCompatActivity under B's obfuscated name.
 */
package j;

import androidx.appcompat.app.AppCompatActivity;

public class l_2 extends AppCompatActivity {
}
