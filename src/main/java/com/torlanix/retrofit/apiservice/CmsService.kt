package com.torlanix.retrofit.apiservice

/**
 * CMS server ({cmsServer}).
 * Members are added as the data types their calls use come into the tree.
 */
interface CmsService
