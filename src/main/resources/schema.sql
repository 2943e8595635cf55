CREATE TABLE company (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_name VARCHAR(200) DEFAULT '',
    address VARCHAR(300) DEFAULT '',
    city VARCHAR(100) DEFAULT ''
);

CREATE TABLE inv_category (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    p_id BIGINT DEFAULT 0,
    category_name VARCHAR(100) NOT NULL,
    vat_p DOUBLE DEFAULT 0,
    adv_levy DOUBLE DEFAULT 0,
    trns_fee DOUBLE DEFAULT 0
);

CREATE TABLE inv_type (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(50) NOT NULL
);

CREATE TABLE godown (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    godown_name VARCHAR(100) NOT NULL
);

CREATE TABLE ledgers (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    ledger_name VARCHAR(200) NOT NULL,
    ledger_group VARCHAR(50) DEFAULT 'SUNDRY CREDITORS',
    balance DOUBLE DEFAULT 0,
    crdr VARCHAR(2) DEFAULT 'CR'
);

CREATE TABLE inv_master (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    code VARCHAR(50) NOT NULL,
    name VARCHAR(200) NOT NULL,
    short_name VARCHAR(100) DEFAULT '',
    group_id BIGINT DEFAULT 0,
    category_id BIGINT DEFAULT 0,
    inv_type VARCHAR(50) DEFAULT '',
    packing INT DEFAULT 0,
    unit VARCHAR(20) DEFAULT 'CASE',
    sub_unit VARCHAR(20) DEFAULT 'BTLS',
    sub_unit_value INT DEFAULT 1,
    l_proof DOUBLE DEFAULT 0,
    weight DOUBLE DEFAULT 0,
    bl_in_unit DOUBLE DEFAULT 0,
    bl_in_sub_unit DOUBLE DEFAULT 0,
    lpl_in_unit DOUBLE DEFAULT 0,
    lpl_in_sub_unit DOUBLE DEFAULT 0,
    ledger_id BIGINT DEFAULT 0
);

CREATE TABLE inv_price (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    inv_id BIGINT NOT NULL,
    batch_no VARCHAR(50) NOT NULL,
    is_inter_state VARCHAR(1) DEFAULT 'N',
    duty_by_self VARCHAR(1) DEFAULT 'N',
    mrp DOUBLE DEFAULT 0,
    tax_percentage DOUBLE DEFAULT 0,
    standard_cost DOUBLE DEFAULT 0,
    selling_price DOUBLE DEFAULT 0,
    cost_with_tax DOUBLE DEFAULT 0,
    price_with_tax DOUBLE DEFAULT 0,
    cost_without_tax DOUBLE DEFAULT 0,
    price_without_tax DOUBLE DEFAULT 0,
    vat_percentage DOUBLE DEFAULT 0,
    vat_in_unit DOUBLE DEFAULT 0,
    vat_in_sub_unit DOUBLE DEFAULT 0,
    adv_lavy_in_unit DOUBLE DEFAULT 0,
    adv_lavy_in_sub_unit DOUBLE DEFAULT 0,
    fees_in_unit DOUBLE DEFAULT 0,
    fees_in_sub_unit DOUBLE DEFAULT 0,
    fees_type VARCHAR(20) DEFAULT 'TRANSPORT FEE'
);

CREATE TABLE inv_stock (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    inv_id BIGINT NOT NULL,
    pricing_id BIGINT NOT NULL,
    batch_no VARCHAR(50) NOT NULL,
    godown_id BIGINT DEFAULT 1,
    opening_stock INT DEFAULT 0,
    closing_stock INT DEFAULT 0
);

CREATE TABLE stock_io (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    master_id BIGINT DEFAULT 0,
    vch_type VARCHAR(20) DEFAULT '',
    vch_no VARCHAR(50) DEFAULT '',
    long_date BIGINT NOT NULL,
    ledger_id BIGINT DEFAULT 0,
    inv_id BIGINT NOT NULL,
    batch_no VARCHAR(50) DEFAULT '',
    io_type VARCHAR(2) NOT NULL,
    qnty_sub_unit INT DEFAULT 0,
    shipped_amount DOUBLE DEFAULT 0,
    order_no VARCHAR(50) DEFAULT '',
    order_date VARCHAR(20) DEFAULT ''
);

INSERT INTO company (company_name, address, city) VALUES ('MY SHOP', '', '');
INSERT INTO inv_category (p_id, category_name) VALUES (0, 'PRIMARY');
INSERT INTO inv_type (name) VALUES ('LIQUOR'), ('BEER'), ('WINE');
INSERT INTO godown (godown_name) VALUES ('MAIN GODOWN');
