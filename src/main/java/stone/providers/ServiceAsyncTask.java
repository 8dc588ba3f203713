/*
 * A minimal background task whose only addition is an accessor for the environment currently held
 * by Stone.
 */
package stone.providers;

import android.content.Context;

import stone.environment.Environment;
import stone.utils.RequestAsyncTaskAbstract;
import stone.utils.Stone;

public class ServiceAsyncTask extends RequestAsyncTaskAbstract {

    public ServiceAsyncTask(Context context) {
        super(context);
    }

    public Environment getEnvironment(){
        return Stone.getEnvironment();
    }
}
