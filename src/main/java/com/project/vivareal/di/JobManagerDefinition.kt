/*
 * Supplies the JobManager to Koin via provideJobManager; neither the scope nor the definition
 * parameters are used.
 */
package com.project.vivareal.di

import com.path.android.jobqueue.JobManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object JobManagerDefinition : Function2<Scope, DefinitionParameters, JobManager> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): JobManager {
      return provideJobManager();
   }
}
