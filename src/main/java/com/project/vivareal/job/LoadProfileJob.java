/*
 * Fetches the signed-in account's profile from the account API inside a job-queue job, copies the
 * name, uuid, first email and first phone into the given User, saves that User through system
 * preferences and posts a sticky UpdateProfileEvent. The job needs network and is persisted, so it
 * waits for connectivity instead of running offline.
 */
package com.project.vivareal.job;

import com.path.android.jobqueue.Params;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.core.jobs.BaseJob;
import com.project.vivareal.core.net.responses.AccountResponse;
import com.project.vivareal.core.net.services.AccountService;
import com.project.vivareal.pojos.Email;
import com.project.vivareal.pojos.PhoneNumber;
import com.project.vivareal.pojos.User;
import com.project.vivareal.util.events.UpdateProfileEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class LoadProfileJob extends BaseJob {

   public static final int PRIORITY = 1;
   public User user;

   public LoadProfileJob(User user) {
      super(new Params(PRIORITY).requireNetwork().persist());
      this.user = user;
   }

   @Override
   public void onAdded() {

   }

   @Override
   public void onRun() {
      // The service method returns the response directly, so this is a blocking Retrofit call; a
      // failed request throws out of onRun before the user is changed or saved.
      AccountResponse accountResponse = VivaApplication.getInstance().getAccountApiRestAdapter().create(AccountService.class).loadProfile();

      user.setName(accountResponse.getName());
      user.setId(accountResponse.getUuid());

      List<Email> emails = accountResponse.getEmails();
      // Only the first entry is used; a null or empty list leaves the user's current email as it
      // was, and the same holds for phones below.
      if (emails != null && emails.size() > 0) {
         user.setEmail(emails.get(0).getEmail());
      }

      List<PhoneNumber> numbers = accountResponse.getPhones();
      if (numbers != null && numbers.size() > 0) {
         user.setPhoneNumber(numbers.get(0).getNumber());
      }

      VivaApplication.getInstance().getSystemPreferences().saveUser(user);

      // Posted sticky so that subscribers registering after the job finishes still receive the
      // latest update.
      EventBus.getDefault().postSticky(new UpdateProfileEvent());
   }

   @Override
   public void onCancel() {

   }

}
