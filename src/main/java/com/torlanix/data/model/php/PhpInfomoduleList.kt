package com.torlanix.data.model.php

/**
 * Articles from the O2O server's info module. Its fields come with the O2O screens that read them.
 */
class PhpInfomoduleList
