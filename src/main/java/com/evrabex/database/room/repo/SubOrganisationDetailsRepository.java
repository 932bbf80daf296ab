package com.evrabex.database.room.repo;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.evrabex.database.room.WiSeDbPaginationConfig;
import com.evrabex.database.room.WiSeRoomDatabase;
import com.evrabex.database.room.dao.LocationDao;
import com.evrabex.model.organisation.WiSeLocation;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Wraps LocationDao so that each query runs on a worker thread, while the caller still blocks
 * until the result is ready.
 */
public class SubOrganisationDetailsRepository {

    /**
     * Runs every lookup of every instance, so no call leaves a thread behind.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    LocationDao mDao;
    WiSeDeviceRepository mDeviceRepository;

    public SubOrganisationDetailsRepository(Application application) {
        WiSeRoomDatabase db = WiSeRoomDatabase.Companion.getDatabase(application);
        mDeviceRepository = new WiSeDeviceRepository(application);
        mDao = db.locationDao();
    }

    /**
     * This method is used to  get details of Sub organisation details associated to an DB Network Id.
     *
     * @param networkId Database Network Id of the sub organisation
     * @return Sub Organisation Details Object
     * @throws ExecutionException   exception thrown of there is a thread issue.
     * @throws InterruptedException exception thrown if the waiting thread is interrupted.
     */
    public WiSeLocation getSubOrganisationDetails(final long networkId) throws ExecutionException, InterruptedException {

        Callable<WiSeLocation> callable = new Callable<WiSeLocation>() {
            @Override
            public WiSeLocation call() throws Exception {
                return mDao.getLocation(networkId);
            }
        };
        // The query runs on the repository's executor, so Room's main-thread query check
        // is not hit. future.get() blocks the caller until it finishes. Any exception thrown by
        // the DAO reaches the caller wrapped in an ExecutionException.
        Future<WiSeLocation> future = EXECUTOR.submit(callable);
        return future.get();
    }

    /**
     * This method is used to  get details of Sub organisation details associated to an organization id.
     *
     * @param orgId server provided organization id of that sub organisation details.
     * @return Sub Organisation Details Object
     * @throws ExecutionException   exception thrown of there is a thread issue.
     * @throws InterruptedException exception thrown if the waiting thread is interrupted.
     */
    public WiSeLocation getSubOrganisationFromOrgId(final long orgId) throws ExecutionException, InterruptedException {

        Callable<WiSeLocation> callable = new Callable<WiSeLocation>() {
            @Override
            public WiSeLocation call() throws Exception {
                return mDao.getLocationFormOrgId(orgId);
            }
        };
        // Looks the location up by the server organization id, not by the database network id used
        // in getSubOrganisationDetails(long).
        Future<WiSeLocation> future = EXECUTOR.submit(callable);
        return future.get();
    }

    /**
     * This method is used to  get details of Sub organisation details associated to a name.
     *
     * @param locationName name of the sub organisation
     * @return Sub Organisation Details Object
     * @throws ExecutionException   exception thrown of there is a thread issue.
     * @throws InterruptedException exception thrown if the waiting thread is interrupted.
     */
    public WiSeLocation getSubOrganisationDetails(final String locationName) throws ExecutionException, InterruptedException {

        Callable<WiSeLocation> callable = new Callable<WiSeLocation>() {
            @Override
            public WiSeLocation call() throws Exception {
                return mDao.getLocation(locationName);
            }
        };
        Future<WiSeLocation> future = EXECUTOR.submit(callable);
        return future.get();
    }

    /**
     * This method is used to get Live data of all the sub organisation details.
     *
     * @return Paged live data of all Sub Organisation Details.
     */

    public LiveData<PagedList<WiSeLocation>> getLiveDataAllSubOrganisationDetailss() throws ExecutionException, InterruptedException {
        Callable<LiveData<PagedList<WiSeLocation>>> callable = new Callable<LiveData<PagedList<WiSeLocation>>>() {
            @Override
            public LiveData<PagedList<WiSeLocation>> call() throws Exception {
                // Uses the shared pagination config. getLiveDataAllSubOrganisationDetailssV2 uses
                // a fixed page size instead.
                LivePagedListBuilder livePagedListBuilder =
                        new LivePagedListBuilder<>(mDao
                                .getLiveDataLocations(), WiSeDbPaginationConfig.Companion.getConfig());

                return livePagedListBuilder.build();
            }
        };
        Future<LiveData<PagedList<WiSeLocation>>> future = EXECUTOR.submit(callable);
        return future.get();
    }

    /**
     * This method is used to get Live data of all the sub organisation details, with a page size of 10.
     *
     * @return Paged live data of all Sub Organisation Details.
     */

    public LiveData<PagedList<WiSeLocation>> getLiveDataAllSubOrganisationDetailssV2() {
        // The page size is fixed at 10. The builder is created on the caller's thread with no
        // executor and no blocking.
        LivePagedListBuilder livePagedListBuilder =
                new LivePagedListBuilder<>(mDao
                        .getLiveDataLocations(), 10);

        return livePagedListBuilder.build();
    }


    /**
     * This method is used to get  all sub organisation details.
     *
     * @return List of all Sub Organisation Details.
     */
    public List<WiSeLocation> getAllSubOrganisationDetailss() throws ExecutionException, InterruptedException {
        Callable<List<WiSeLocation>> callable = new Callable<List<WiSeLocation>>() {
            @Override
            public List<WiSeLocation> call() throws Exception {
                return mDao.getLocations();
            }
        };
        Future<List<WiSeLocation>> future = EXECUTOR.submit(callable);
        return future.get();
    }

    /**
     * This method is used to get the total number of sub organisation details.
     *
     * @return Number of Sub Organisation Details stored.
     */
    public long getTotalNumberOfSubOrganisationDetailss() throws ExecutionException, InterruptedException {
        Callable<Long> callable = new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return mDao.getTotalNumberOfLocations();
            }
        };
        Future<Long> future = EXECUTOR.submit(callable);
        return future.get();
    }

     /**
     * This method is used to insert a organisation-sub-organisation into the database.
     *
     * @param location the organisation to be added.
     */
    public WiSeLocation insert(final WiSeLocation location) throws ExecutionException, InterruptedException {
        Callable<WiSeLocation> callable = new Callable<WiSeLocation>() {
            @Override
            public WiSeLocation call() throws Exception {
                mDao.insert(location);
                // Returns the same object that was passed in. The DAO's own return value is never
                // read.
                return location;
            }
        };
        Future<WiSeLocation> future = EXECUTOR.submit(callable);
        return future.get();
    }

     /**
     * This method is used to update a organisation-sub-organisation in the database.
     *
     * @param location the organisation to be updated.
     */
    public WiSeLocation update(final WiSeLocation location) throws ExecutionException, InterruptedException {
        Callable<WiSeLocation> callable = new Callable<WiSeLocation>() {
            @Override
            public WiSeLocation call() throws Exception {
                mDao.update(location);
                return location;
            }
        };
        Future<WiSeLocation> future = EXECUTOR.submit(callable);
        return future.get();
    }

     /**
     * This method is used to delete a organisation-sub-organisation from the database, together
     * with its devices.
     *
     * @param location the organisation to be deleted.
     */
    public WiSeLocation delete(final WiSeLocation location) throws ExecutionException, InterruptedException {
        Callable<WiSeLocation> callable = new Callable<WiSeLocation>() {
            @Override
            public WiSeLocation call() throws Exception {
                // The location row is deleted before its devices, and the two steps are not in one
                // transaction. If the device deletion throws, the location is already gone and the
                // error surfaces as an ExecutionException.
                mDao.delete(location);
                mDeviceRepository.deleteFromSubOrganisationDetails(location.getNetworkId());
                return location;
            }
        };
        Future<WiSeLocation> future = EXECUTOR.submit(callable);
        return future.get();
    }

    // Deletes the location on a background thread without waiting for it to finish.
    public void delete(final long locationNetworkId) throws ExecutionException, InterruptedException {
        // Returns before the delete runs, so callers must not read the table right after this call
        // expecting the row to be gone. Exceptions on that thread never reach the caller. Unlike
        // delete(WiSeLocation), this does not touch the location's devices.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mDao.delete(locationNetworkId);
            }
        }).start();
    }
}
