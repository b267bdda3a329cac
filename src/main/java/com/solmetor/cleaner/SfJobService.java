/*
 * Job service with no members; all behaviour comes from BaseJobService.
 */
package com.solmetor.cleaner;

public class SfJobService extends BaseJobService {
}
