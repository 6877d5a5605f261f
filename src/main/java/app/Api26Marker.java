/*
 * Empty class whose only content is an Android API level 26 requirement.
 */
package app;

import android.support.annotation.RequiresApi;

@RequiresApi(26)
class Api26Marker {

}
